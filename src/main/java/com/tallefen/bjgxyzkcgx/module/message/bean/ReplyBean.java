/*
 * Holds one reply record made of String fields plus an img0 list of image strings. Most getters
 * return raw values that may be null. Only getPNR, getTZID, getLX and getXM turn null into "".
 * img0 is neither copied nor checked: it is null until it is set, and afterwards it is the
 * caller's own list.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

import java.util.List;

/**
 * 回复
 */
public class ReplyBean {
    private String FSNR;
    private String FSR;
    private String FSSJ;
    private String JSR;
    private String KCDM;
    private String NR;
    private String PLNR;
    private String PLR;
    private String PLSJ;
    private String SFYD;
    private String TX;
    private String TZLX;
    private String WDBT;
    private String WDID;
    private String WDNR;
    private String XXLX;
    private String XM;

    private String TZID;
    private String LX;
    private String PNR;

    /**
     * img0 stays null until setImg0 is called, so callers must check it before iterating.
     */
    private List<String> img0;

    public void setFSNR(String value) {
        this.FSNR = value;
    }

    public String getFSNR() {
        return this.FSNR;
    }

    public void setFSR(String value) {
        this.FSR = value;
    }

    public String getFSR() {
        return this.FSR;
    }

    public void setFSSJ(String value) {
        this.FSSJ = value;
    }

    public String getFSSJ() {
        return this.FSSJ;
    }

    public void setJSR(String value) {
        this.JSR = value;
    }

    public String getJSR() {
        return this.JSR;
    }

    public void setKCDM(String value) {
        this.KCDM = value;
    }

    public String getKCDM() {
        return this.KCDM;
    }

    public void setNR(String value) {
        this.NR = value;
    }

    public String getNR() {
        return this.NR;
    }

    public void setPLNR(String value) {
        this.PLNR = value;
    }

    public String getPLNR() {
        return this.PLNR;
    }

    public void setPLR(String value) {
        this.PLR = value;
    }

    public String getPLR() {
        return this.PLR;
    }

    public void setPLSJ(String value) {
        this.PLSJ = value;
    }

    public String getPLSJ() {
        return this.PLSJ;
    }

    public void setSFYD(String value) {
        this.SFYD = value;
    }

    public String getSFYD() {
        return this.SFYD;
    }

    public void setTX(String value) {
        this.TX = value;
    }

    public String getTX() {
        return this.TX;
    }

    public void setTZLX(String value) {
        this.TZLX = value;
    }

    public String getTZLX() {
        return this.TZLX;
    }

    public void setWDBT(String value) {
        this.WDBT = value;
    }

    public String getWDBT() {
        return this.WDBT;
    }

    public void setWDID(String value) {
        this.WDID = value;
    }

    public String getWDID() {
        return this.WDID;
    }

    public void setWDNR(String value) {
        this.WDNR = value;
    }

    public String getWDNR() {
        return this.WDNR;
    }

    public void setXXLX(String value) {
        this.XXLX = value;
    }

    public String getXXLX() {
        return this.XXLX;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up through
     * getImg0.
     */
    public void setImg0(List<String> img0) {
        this.img0 = img0;
    }

    /**
     * This getter returns the stored list itself, so adding to or removing from the result changes
     * this bean's images.
     */
    public List<String> getImg0() {
        return this.img0;
    }

    /**
     * This getter and the three below it turn null into "". The String getters above it return
     * whatever was stored.
     */
    public String getPNR() {
        return PNR == null ? "" : PNR;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public void setTZID(String value) {
        this.TZID = value;
    }

    public String getTZID() {
        return this.TZID == null ? "" : this.TZID;
    }

    public void setLX(String value) {
        this.LX = value;
    }

    public String getLX() {
        return this.LX == null ? "" : this.LX;
    }

    public String getXM() {
        return XM == null ? "" : XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
