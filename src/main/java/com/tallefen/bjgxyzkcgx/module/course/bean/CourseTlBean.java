/*
 * Plain mutable holder for one record of sixteen uppercase-named fields, fifteen of them String
 * and one int, plus a list of strings and a String under camel-case names. Every accessor reads or
 * writes its field directly. Nothing is validated, trimmed, copied or defaulted, so a value that
 * was set to null, or never set, comes back as null from the matching getter.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import java.util.List;

public class CourseTlBean {
    private String CJRDM;
    private String CJRXM;
    private String CJSJ;
    private String CJSJZ;
    private String DTBT;
    private String DTID;
    private String DTNR;
    private String DZS;
    private String KCDM;
    private String KCMC;
    private String LX;
    private String ORDERNUMBER;
    private String PLS;
    private String SFWD;
    /**
     * This is the only primitive among the uppercase fields. It reads as 0 rather than null when
     * never set, so callers cannot tell an unset value from an explicit 0.
     */
    private int SFYDZ;
    private String YHTX;


    public String getCJRDM() {
        return CJRDM;
    }

    public void setCJRDM(String CJRDM) {
        this.CJRDM = CJRDM;
    }

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getCJSJZ() {
        return CJSJZ;
    }

    public void setCJSJZ(String CJSJZ) {
        this.CJSJZ = CJSJZ;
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

    public String getDZS() {
        return DZS;
    }

    public void setDZS(String DZS) {
        this.DZS = DZS;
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

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getORDERNUMBER() {
        return ORDERNUMBER;
    }

    public void setORDERNUMBER(String ORDERNUMBER) {
        this.ORDERNUMBER = ORDERNUMBER;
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

    public int getSFYDZ() {
        return SFYDZ;
    }

    public void setSFYDZ(int SFYDZ) {
        this.SFYDZ = SFYDZ;
    }

    public String getYHTX() {
        return YHTX;
    }

    public void setYHTX(String YHTX) {
        this.YHTX = YHTX;
    }

    /**
     * The getter and setter pass the list reference itself, so changes a caller makes to the
     * returned list change this object's list. The getter returns null until a list is set.
     */
    private List<String> dtTp;

    public List<String> getDtTp() {
        return dtTp;
    }

    public void setDtTp(List<String> dtTp) {
        this.dtTp = dtTp;
    }

    /**
     * Unlike dtTp this is a single String with no default, so it stays null until setDtWb is
     * called.
     */
    private String dtWb;

    public String getDtWb() {
        return dtWb;
    }

    public void setDtWb(String dtWb) {
        this.dtWb = dtWb;
    }
}
