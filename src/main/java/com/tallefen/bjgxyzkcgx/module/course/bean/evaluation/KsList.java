/*
 * Holds one record of string fields plus an int XXJD, exposed through getters and setters. Three
 * getters, for SFKS, KSSC and SFKJCJ, turn a stored null into an empty string, so callers can call
 * string methods on them without a null check. Every other getter returns the field as stored,
 * which may be null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.evaluation;

public class KsList {
    private  String  DQSJ;

    private  String KCDM;

    private  String KSCJ;

    private  String  KSDSFSSJ;

    private  String  KSDSJZSJ;

    private  String KSID;

    private  String KSNAME;

    private  String KSZT;

    private  String  XSKSID;

    private  String ZGTGS;

    /**
     * XXJD is a primitive int, so it reads 0 until set. The String fields read null when unset, or
     * "" through the three guarded getters.
     */
    private  int  XXJD;

    private  String SFYJD;


    private  String SFXSHP;

    private  String ZJDM;
    private  String  SFKS;

    private  String  KSSC;//考试时长
    private  String  SFKJCJ;
    /**
     * SFXSHP and KSCJ have getters only, so no code shown here assigns them.
     */
    public String getSFXSHP() {
        return SFXSHP;
    }

    public String getKSCJ() {
        return KSCJ;
    }

    public String getSFYJD() {
        return SFYJD;
    }

    public void setSFYJD(String SFYJD) {
        this.SFYJD = SFYJD;
    }

    public int getXXJD() {
        return XXJD;
    }

    public void setXXJD(int XXJD) {
        this.XXJD = XXJD;
    }

    public String getDQSJ() {
        return DQSJ;
    }

    public void setDQSJ(String DQSJ) {
        this.DQSJ = DQSJ;
    }

    public String getKCDM() {
        return KCDM;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public String getKSDSFSSJ() {
        return KSDSFSSJ;
    }

    public void setKSDSFSSJ(String KSDSFSSJ) {
        this.KSDSFSSJ = KSDSFSSJ;
    }

    public String getKSDSJZSJ() {
        return KSDSJZSJ;
    }

    public void setKSDSJZSJ(String KSDSJZSJ) {
        this.KSDSJZSJ = KSDSJZSJ;
    }

    public String getKSID() {
        return KSID;
    }

    public void setKSID(String KSID) {
        this.KSID = KSID;
    }

    public String getKSNAME() {
        return KSNAME;
    }

    public void setKSNAME(String KSNAME) {
        this.KSNAME = KSNAME;
    }

    public String getKSZT() {
        return KSZT;
    }

    public void setKSZT(String KSZT) {
        this.KSZT = KSZT;
    }

    public String getXSKSID() {
        return XSKSID;
    }

    public void setXSKSID(String XSKSID) {
        this.XSKSID = XSKSID;
    }

    public String getZGTGS() {
        return ZGTGS;
    }

    public void setZGTGS(String ZGTGS) {
        this.ZGTGS = ZGTGS;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }

    public String getSFKS() {
        // A stored null comes back as "", so a call such as getSFKS().equals(x) gives false
        // instead of throwing NullPointerException. A stored empty string and an unset field look
        // the same to the caller.
        return SFKS==null?"":SFKS;
    }

    public void setSFKS(String SFKS) {
        this.SFKS = SFKS;
    }

    public void setKSSC(String KSSC) {
        this.KSSC = KSSC;
    }

    public String getKSSC() {
        // This uses the same null-to-empty rule as getSFKS. The setter keeps a null as given, so
        // only the read is normalized.
        return KSSC==null?"":KSSC;
    }

    public String getSFKJCJ() {
        // A null SFKJCJ reads as "", the same rule ZyList applies to its field of this name.
        return SFKJCJ==null?"":SFKJCJ;
    }

    public void setSFKJCJ(String SFKJCJ) {
        this.SFKJCJ = SFKJCJ;
    }
}
