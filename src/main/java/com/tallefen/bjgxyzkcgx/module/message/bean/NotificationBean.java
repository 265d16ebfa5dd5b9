/*
 * Holds one notification record. itemType starts at 1, which is the same value as
 * MessageInfo.notification. ZBLJ starts as "" but its getter returns the raw value. The first
 * group of getters (FSNR through XXLX) returns raw values that may be null. CKSJ, TZBT, XSZYID,
 * PLID, HYSFTY, TeacherOrClass, WDID and HFLX instead turn null into "".
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 通知
 */
public class NotificationBean {
    /**
     * ZBLJ is the only String field given an initial value. Its getter does not replace null, so
     * setZBLJ(null) makes getZBLJ return null.
     */
    private String ZBLJ="";
    /**
     * The item type defaults to 1 unless setItemType changes it.
     */
    private int itemType = 1;
    private String TZID;
    private String FSNR;
    private String FSR;
    private String FSRXM;
    private String FSSJ;
    private String JSR;
    private String KCDM;
    private String LXMC;
    /**
     * RN is an int and reads as 0 when it was never set.
     */
    private int RN;
    private String SFYD;
    private String TZLX;
    private String XXLX;

    private String CKSJ;
    private String TZBT;
    private String XSZYID;
    private String PLID;
    private String HYSFTY;
    /**
     * This field name is mixed-case, unlike the others; its accessors are getTeacherOrClass and
     * setTeacherOrClass.
     */
    private String TeacherOrClass;
    private String WDID;
    private String HFLX;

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

    public void setFSRXM(String value) {
        this.FSRXM = value;
    }

    public String getFSRXM() {
        return this.FSRXM;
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

    public void setLXMC(String value) {
        this.LXMC = value;
    }

    public String getLXMC() {
        return this.LXMC;
    }

    public void setRN(int value) {
        this.RN = value;
    }

    public int getRN() {
        return this.RN;
    }

    public void setSFYD(String value) {
        this.SFYD = value;
    }

    public String getSFYD() {
        return this.SFYD;
    }

    public void setTZID(String value) {
        this.TZID = value;
    }

    public String getTZID() {
        return this.TZID;
    }

    public void setTZLX(String value) {
        this.TZLX = value;
    }

    public String getTZLX() {
        return this.TZLX;
    }

    public void setXXLX(String value) {
        this.XXLX = value;
    }

    public String getXXLX() {
        return this.XXLX;
    }

    /**
     * From this getter onward, each null field reads as "". An unset CKSJ therefore gives
     * getCKSJ().isEmpty() == true.
     */
    public String getCKSJ() {
        return CKSJ == null ? "" : CKSJ;
    }

    public void setCKSJ(String CKSJ) {
        this.CKSJ = CKSJ;
    }

    public String getTZBT() {
        return TZBT == null ? "" : TZBT;
    }

    public void setTZBT(String TZBT) {
        this.TZBT = TZBT;
    }

    public String getXSZYID() {
        return XSZYID == null ? "" : XSZYID;
    }

    public void setXSZYID(String XSZYID) {
        this.XSZYID = XSZYID;
    }

    public String getPLID() {
        return PLID == null ? "" : PLID;
    }

    public void setPLID(String PLID) {
        this.PLID = PLID;
    }

    public String getHYSFTY() {
        return HYSFTY == null ? "" : HYSFTY;
    }

    public void setHYSFTY(String HYSFTY) {
        this.HYSFTY = HYSFTY;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setTeacherOrClass(String value) {
        this.TeacherOrClass = value;
    }

    public String getTeacherOrClass() {
        return this.TeacherOrClass == null ? "" : this.TeacherOrClass;
    }

    public void setWDID(String value) {
        this.WDID = value;
    }

    public String getWDID() {
        return this.WDID == null ? "" : this.WDID;
    }

    public String getHFLX() {
        return HFLX == null ?"":HFLX;
    }

    public void setHFLX(String HFLX) {
        this.HFLX = HFLX;
    }

    /**
     * This getter has no null check; it is safe only as long as nothing stores null, because the
     * field starts as "".
     */
    public String getZBLJ() {
        return ZBLJ;
    }

    public void setZBLJ(String ZBLJ) {
        this.ZBLJ = ZBLJ;
    }
}
