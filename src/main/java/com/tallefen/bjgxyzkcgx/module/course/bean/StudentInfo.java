/*
 * Plain holder of three uppercase String fields with direct getters and setters. Nothing is
 * defaulted, so unset fields read as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class StudentInfo {

    private String KCID;
    private String TX;
    private String XH;

    public String getKCID() {
        return KCID;
    }

    public void setKCID(String KCID) {
        this.KCID = KCID;
    }

    public String getTX() {
        return TX;
    }

    public void setTX(String TX) {
        this.TX = TX;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }
}
