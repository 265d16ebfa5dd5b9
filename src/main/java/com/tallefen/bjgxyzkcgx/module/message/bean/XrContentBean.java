/*
 * Holds one record of thirteen text fields and one int, each exposed through a plain getter and
 * setter pair that stores or returns the value unchanged. Fields are not initialised, so their
 * getters return null until set. XRNRTP is the exception: it starts as "". DJS is a primitive and
 * starts at 0. No method checks or converts its input, so whatever a setter receives, including
 * null, is what the matching getter later returns.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

public class XrContentBean {
    private String JSZT;
    private String KSSJ;
    private String FBR;
    private String SFJS;
    private String TPLJ;
    /**
     * The only String field with an initial value, so getXRNRTP returns "" rather than null on a
     * bean whose setter was never called.
     */
    private String XRNRTP="";
    private String JSSC;
    private String BJDM;
    private String FSZT;
    private String XRJSZT;
    private String WTNR;
    private String ID;
    private String KCDM;
    /**
     * A primitive int, so it can never be null. It reads 0 until setDJS is called, and callers
     * cannot tell an unset value from a real 0.
     */
    private int DJS;

    public String getJSZT() {
        return this.JSZT;
    }

    public void setJSZT(String JSZT) {
        this.JSZT = JSZT;
    }

    public String getKSSJ() {
        return this.KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getFBR() {
        return this.FBR;
    }

    public void setFBR(String FBR) {
        this.FBR = FBR;
    }

    public String getSFJS() {
        return this.SFJS;
    }

    public void setSFJS(String SFJS) {
        this.SFJS = SFJS;
    }

    public String getTPLJ() {
        return this.TPLJ;
    }

    public void setTPLJ(String TPLJ) {
        this.TPLJ = TPLJ;
    }

    public String getXRNRTP() {
        return this.XRNRTP;
    }

    public void setXRNRTP(String XRNRTP) {
        this.XRNRTP = XRNRTP;
    }

    public String getJSSC() {
        return this.JSSC;
    }

    public void setJSSC(String JSSC) {
        this.JSSC = JSSC;
    }

    public String getBJDM() {
        return this.BJDM;
    }

    public void setBJDM(String BJDM) {
        this.BJDM = BJDM;
    }

    public String getFSZT() {
        return this.FSZT;
    }

    public void setFSZT(String FSZT) {
        this.FSZT = FSZT;
    }

    public String getXRJSZT() {
        return this.XRJSZT;
    }

    public void setXRJSZT(String XRJSZT) {
        this.XRJSZT = XRJSZT;
    }

    public String getWTNR() {
        return this.WTNR;
    }

    public void setWTNR(String WTNR) {
        this.WTNR = WTNR;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKCDM() {
        return this.KCDM;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public int getDJS() {
        return this.DJS;
    }

    public void setDJS(int DJS) {
        this.DJS = DJS;
    }
}
