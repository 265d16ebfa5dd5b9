/*
 * Holds one record of seven text fields, each read and written through a plain getter and setter
 * pair. No field is initialised, so every getter returns null until its setter is called. Setters
 * store their argument unchanged, null included.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

public class XrPersonBean {
    private String SJ;
    private String ID;
    private String PF;
    private String XRID;
    private String XSID;
    private String TXLJ;
    private String XM;

    public String getSJ() {
        return this.SJ;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPF() {
        return this.PF;
    }

    public void setPF(String PF) {
        this.PF = PF;
    }

    public String getXRID() {
        return this.XRID;
    }

    public void setXRID(String XRID) {
        this.XRID = XRID;
    }

    public String getXSID() {
        return this.XSID;
    }

    public void setXSID(String XSID) {
        this.XSID = XSID;
    }

    public String getTXLJ() {
        return this.TXLJ;
    }

    public void setTXLJ(String TXLJ) {
        this.TXLJ = TXLJ;
    }

    public String getXM() {
        return this.XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
