/*
 * Holds one ranking row as eleven string fields with getters and setters. Only getGKSC maps null
 * to an empty string, and every other getter returns null when its field is unset.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.rank;

public class RankInfo {
    /**
     * PM is a String, so sorting rows by it with compareTo orders the text. For example, "10"
     * sorts before "9" unless the values are parsed to numbers first.
     */
    private  String   PM;

    private  String  BFSJ;

    private  String  DKS;

    private  String  HYD;

    private  String  XSCJ;

    private  String TX;

    private  String WCSJ;

    private  String  XM;

    /**
     * XXJD is a String here but an int in KsList. Copying a value between the two needs a
     * conversion, such as String.valueOf one way and Integer.parseInt the other.
     */
    private  String  XXJD;

    private  String  YHDM;

    private String GKSC;
    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public String getBFSJ() {
        return BFSJ;
    }

    public void setBFSJ(String BFSJ) {
        this.BFSJ = BFSJ;
    }

    public String getDKS() {
        return DKS;
    }

    public void setDKS(String DKS) {
        this.DKS = DKS;
    }

    public String getHYD() {
        return HYD;
    }

    public void setHYD(String HYD) {
        this.HYD = HYD;
    }

    public String getXSCJ() {
        return XSCJ;
    }

    public void setXSCJ(String XSCJ) {
        this.XSCJ = XSCJ;
    }

    public String getTX() {
        return TX;
    }

    public void setTX(String TX) {
        this.TX = TX;
    }

    public String getWCSJ() {
        return WCSJ;
    }

    public void setWCSJ(String WCSJ) {
        this.WCSJ = WCSJ;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getXXJD() {
        return XXJD;
    }

    public void setXXJD(String XXJD) {
        this.XXJD = XXJD;
    }

    public String getYHDM() {
        return YHDM;
    }

    public void setYHDM(String YHDM) {
        this.YHDM = YHDM;
    }

    public void setGKSC(String GKSC) {
        this.GKSC = GKSC;
    }

    public String getGKSC() {
        // A null GKSC reads as "", so callers can call length() or equals on the result without a
        // null check. An unset value and a real empty string look the same.
        return GKSC==null?"":GKSC;
    }
}
