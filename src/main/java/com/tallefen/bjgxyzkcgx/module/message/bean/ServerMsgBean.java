/*
 * Holds one chat message from the server, with sender and receiver codes and names, text, an image
 * and group fields. The first seven getters (CJSJ through XXNR) return raw values that may be
 * null. The last five (XXNRIMG, TLZID, TLZMC, SFYD and TEXTTYPE) turn null into "". All setters
 * store their value as given.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 社交聊天，服务器消息
 */
public class ServerMsgBean {
    private String CJSJ;
    private String FSRDM;
    private String FSRTX;
    private String FSRXM;
    private String JSRDM;
    private String JSRXM;
    private String XXNR;
    /**
     * The image field is kept apart from the text field XXNR, so one message can carry either or
     * both.
     */
    private String XXNRIMG;
    private String TLZID;
    private String TLZMC;
    private String SFYD;
    private String TEXTTYPE;

    public void setCJSJ(String value) {
        this.CJSJ = value;
    }

    /**
     * Raw getters from here to getXXNR can return null.
     */
    public String getCJSJ() {
        return this.CJSJ;
    }

    public void setFSRDM(String value) {
        this.FSRDM = value;
    }

    public String getFSRDM() {
        return this.FSRDM;
    }

    public void setFSRTX(String value) {
        this.FSRTX = value;
    }

    public String getFSRTX() {
        return this.FSRTX;
    }

    public void setFSRXM(String value) {
        this.FSRXM = value;
    }

    public String getFSRXM() {
        return this.FSRXM;
    }

    public void setJSRDM(String value) {
        this.JSRDM = value;
    }

    public String getJSRDM() {
        return this.JSRDM;
    }

    public void setJSRXM(String value) {
        this.JSRXM = value;
    }

    public String getJSRXM() {
        return this.JSRXM;
    }

    public void setXXNR(String value) {
        this.XXNR = value;
    }

    public String getXXNR() {
        return this.XXNR;
    }

    /**
     * If no image was set, this returns "", so an isEmpty() check covers both null and empty.
     */
    public String getXXNRIMG() {
        return XXNRIMG == null ? "" : XXNRIMG;
    }

    public void setXXNRIMG(String XXNRIMG) {
        this.XXNRIMG = XXNRIMG;
    }

    public String getTLZID() {
        return TLZID == null ? "" : TLZID;
    }

    public void setTLZID(String TLZID) {
        this.TLZID = TLZID;
    }

    public String getTLZMC() {
        return TLZMC == null ? "" : TLZMC;
    }

    public void setTLZMC(String TLZMC) {
        this.TLZMC = TLZMC;
    }

    public String getSFYD() {
        return SFYD == null ? "" : SFYD;
    }

    public void setSFYD(String SFYD) {
        this.SFYD = SFYD;
    }

    /**
     * TEXTTYPE reads as "" when it is absent, so any comparison against an expected type simply
     * fails instead of throwing.
     */
    public String getTEXTTYPE() {
        return TEXTTYPE == null ? "" : TEXTTYPE;
    }

    public void setTEXTTYPE(String TEXTTYPE) {
        this.TEXTTYPE = TEXTTYPE;
    }
}
