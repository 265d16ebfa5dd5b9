/*
 * Plain data holder for one feed entry, built by DynamicFragment from the "dtList" array of the
 * list response through JsonUtils.fromJson with a TypeToken. Every field is a String except the
 * dtTp URL list. DynamicAdapter reads it to draw a row, and DynamicFragment reads it for like,
 * detail and course requests. The same type is also posted over EventBus, where only LX is read.
 */
package com.tallefen.bjgxyzkcgx.module.dynamic.bean;

import java.util.List;

public class DynamicBean {
    private String CJRDM;
    private String CJRXM;
    /**
     * Passed through DateUtils.formatDate before display.
     */
    private String CJSJ;
    private String DTBT;
    /**
     * Sent as "dtid" in like and cancel-like requests and as "wdid" in detail requests.
     */
    private String DTID;
    /**
     * May contain HTML markup; the adapter strips it before display.
     */
    private String DTNR;
    /**
     * Sent as "kcdm" for the enrolment check and passed on when opening the course talk or
     * preview.
     */
    private String KCDM;
    private String KCMC;
    private String ZJDM;
    private String ZJMC;
    private String SFWD;
    /**
     * Kept as a string and handed unchanged to TextView.setText, as is PLS below.
     */
    private String DZS;
    private String PLS;
    private String dtWb;
    private String YHTX;
    /**
     * "0" means not liked yet. That selects the like endpoint and the un-liked icon; any other
     * value selects cancel-like and the liked icon.
     */
    private String SFYDZ;
    /**
     * Compared against "1", "2" and "3" to pick the detail endpoint, and on EventBus messages to
     * choose between reloading the course list ("1") and removing the last opened row ("2").
     */
    private String LX;

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public String getCJRDM() {
        return CJRDM;
    }

    public void setCJRDM(String CJRDM) {
        this.CJRDM = CJRDM;
    }

    public String getYHTX() {
        return YHTX;
    }

    public void setYHTX(String YHTX) {
        this.YHTX = YHTX;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getDTBT() {
        return DTBT;
    }

    public void setDTBT(String DTBT) {
        this.DTBT = DTBT;
    }

    public String getDTID() {
        return DTID;
    }

    public void setDTID(String DTID) {
        this.DTID = DTID;
    }

    public String getDTNR() {
        return DTNR;
    }

    public void setDTNR(String DTNR) {
        this.DTNR = DTNR;
    }

    public String getKCDM() {
        return KCDM;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public String getZJMC() {
        return ZJMC;
    }

    public void setZJMC(String ZJMC) {
        this.ZJMC = ZJMC;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }


    public String getDZS() {
        return DZS;
    }

    public void setDZS(String DZS) {
        this.DZS = DZS;
    }

    public String getPLS() {
        return PLS;
    }

    public void setPLS(String PLS) {
        this.PLS = PLS;
    }

    public String getSFWD() {
        return SFWD;
    }

    public void setSFWD(String SFWD) {
        this.SFWD = SFWD;
    }

    public String getSFYDZ() {
        return SFYDZ;
    }

    public void setSFYDZ(String SFYDZ) {
        this.SFYDZ = SFYDZ;
    }

    public String getDtWb() {
        return dtWb;
    }

    public void setDtWb(String dtWb) {
        this.dtWb = dtWb;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public List<String> getDtTp() {
        return dtTp;
    }

    public void setDtTp(List<String> dtTp) {
        this.dtTp = dtTp;
    }

    /**
     * Image URLs handed to the row's NineGridTestLayout.
     */
    private List<String> dtTp;
}
