/*
 * Mutable holder for one classmate search result, read and written through plain accessors. No
 * getter replaces null, so unset String fields read as null.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

public class FindClassMateBean {
    private String HYZT;
    /**
     * RN is a primitive int, so it reads as 0 when it was never set, not as null.
     */
    private int RN;
    private String SZXX;
    private String TX;
    private String XH;
    private String XM;
    private String XXMC;

    public void setHYZT(String value) {
        this.HYZT = value;
    }

    public String getHYZT() {
        return this.HYZT;
    }

    public void setRN(int value) {
        this.RN = value;
    }

    public int getRN() {
        return this.RN;
    }

    public void setSZXX(String value) {
        this.SZXX = value;
    }

    public String getSZXX() {
        return this.SZXX;
    }

    public void setTX(String value) {
        this.TX = value;
    }

    public String getTX() {
        return this.TX;
    }

    public void setXH(String value) {
        this.XH = value;
    }

    public String getXH() {
        return this.XH;
    }

    public void setXM(String value) {
        this.XM = value;
    }

    public String getXM() {
        return this.XM;
    }

    public void setXXMC(String value) {
        this.XXMC = value;
    }

    public String getXXMC() {
        return this.XXMC;
    }
}
