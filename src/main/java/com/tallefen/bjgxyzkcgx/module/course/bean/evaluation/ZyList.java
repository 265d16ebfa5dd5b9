/*
 * Holds one record of thirteen string fields, each with a getter and a setter. Only getSFTJ and
 * getSFKJCJ turn a stored null into an empty string. Every other getter returns the field as
 * stored, so an unset field reads as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.evaluation;

public class ZyList {
    private  String  DQSJ;

    private  String KCDM;

    private  String XSZYID;

    private  String ZJDM;

    private  String  ZYDSFSSJ;

    private  String  ZYDSJZSJ;

    private  String ZYID;

    private  String ZYNAME;

    private  String ZYZT;

    private  String ZYCJ;

    private  String SFXSHP;

    private  String SFTJ;

    private  String SFKJCJ;
    /**
     * SFXSHP and ZYCJ have setters further down, unlike the same-named SFXSHP and KSCJ pair in
     * KsList, which has getters only.
     */
    public String getSFXSHP() {
        return SFXSHP;
    }

    public String getZYCJ() {
        return ZYCJ;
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

    public String getXSZYID() {
        return XSZYID;
    }

    public void setXSZYID(String XSZYID) {
        this.XSZYID = XSZYID;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }

    public String getZYDSFSSJ() {
        return ZYDSFSSJ;
    }

    public void setZYDSFSSJ(String ZYDSFSSJ) {
        this.ZYDSFSSJ = ZYDSFSSJ;
    }

    public String getZYDSJZSJ() {
        return ZYDSJZSJ;
    }

    public void setZYDSJZSJ(String ZYDSJZSJ) {
        this.ZYDSJZSJ = ZYDSJZSJ;
    }

    public String getZYID() {
        return ZYID;
    }

    public void setZYID(String ZYID) {
        this.ZYID = ZYID;
    }

    public String getZYNAME() {
        return ZYNAME;
    }

    public void setZYNAME(String ZYNAME) {
        this.ZYNAME = ZYNAME;
    }

    public String getZYZT() {
        return ZYZT;
    }

    public void setZYZT(String ZYZT) {
        this.ZYZT = ZYZT;
    }

    public void setZYCJ(String ZYCJ) {
        this.ZYCJ = ZYCJ;
    }

    public void setSFXSHP(String SFXSHP) {
        this.SFXSHP = SFXSHP;
    }

    public String getSFTJ() {
        // Here null becomes "", while JyList.getSFTJ returns null. Code that reads SFTJ from both
        // kinds of record cannot rely on the same null handling.
        return SFTJ==null?"":SFTJ;
    }

    public void setSFTJ(String SFTJ) {
        this.SFTJ = SFTJ;
    }

    public void setSFKJCJ(String SFKJCJ) {
        this.SFKJCJ = SFKJCJ;
    }

    public String getSFKJCJ() {
        // Only the read is normalized. The field itself may still hold null after setSFKJCJ(null).
        return SFKJCJ==null?"":SFKJCJ;
    }
}
