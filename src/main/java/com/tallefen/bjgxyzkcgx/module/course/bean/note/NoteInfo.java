/*
 * Holds one note record as fourteen fields, thirteen strings and an int ORDERNUMBER, each with a
 * plain getter and setter. No getter substitutes a default, so unset strings read null and
 * ORDERNUMBER reads 0. The evaluation records carry fields of the same names, KCDM and ZJDM.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.note;

public class NoteInfo {
   private String    BJID;

    private String  BJNR;

    /**
     * DZS, PLS and YDS are stored as text. Any arithmetic or numeric comparison on them needs
     * parsing first, and Integer.parseInt would throw on null or non-numeric text.
     */
    private String DZS;

    private String  KCDM;

    private String  KCMC;

    /**
     * ORDERNUMBER is the only int field. As a primitive it cannot be null, so a value never set
     * reads as 0, the same as a real 0.
     */
    private int   ORDERNUMBER;

    private  String PLS;

    private String  TJR;

    private String  TJSJ;

    private String XM;

    private String YDS;

    private String ZJDM;

    private String ZJMC;

    private String BJBT;
    /**
     * This getter and all the others return the field unchanged. None of them does the
     * null-to-empty mapping used in KsList and ZyList.
     */
    public String getBJID() {
        return BJID;
    }

    public void setBJID(String BJID) {
        this.BJID = BJID;
    }

    public String getBJNR() {
        return BJNR;
    }

    public void setBJNR(String BJNR) {
        this.BJNR = BJNR;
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

    public int getORDERNUMBER() {
        return ORDERNUMBER;
    }

    public void setORDERNUMBER(int ORDERNUMBER) {
        this.ORDERNUMBER = ORDERNUMBER;
    }

    public String getPLS() {
        return PLS;
    }

    public void setPLS(String PLS) {
        this.PLS = PLS;
    }

    public String getTJR() {
        return TJR;
    }

    public void setTJR(String TJR) {
        this.TJR = TJR;
    }

    public String getTJSJ() {
        return TJSJ;
    }

    public void setTJSJ(String TJSJ) {
        this.TJSJ = TJSJ;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getYDS() {
        return YDS;
    }

    public void setYDS(String YDS) {
        this.YDS = YDS;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }

    public String getZJMC() {
        return ZJMC;
    }

    public void setZJMC(String ZJMC) {
        this.ZJMC = ZJMC;
    }

    public String getBJBT() {
        return BJBT;
    }

    public void setBJBT(String BJBT) {
        this.BJBT = BJBT;
    }
}
