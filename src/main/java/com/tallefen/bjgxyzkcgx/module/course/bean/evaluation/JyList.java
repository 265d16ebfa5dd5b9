/*
 * Plain holder for one record of six string fields with accessors. No field has a default, so an
 * unset field reads as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.evaluation;

public class JyList {
     private  String CSNAME;
     private  String JSKFSJ;
    private  String JYCJ;
    private  String KSKFSJ;
    private  String SFTJ;
    private  String ZJDM;

    /**
     * Unlike the other five fields, JYCJ has a getter but no setter, so no code shown here ever
     * writes it.
     */
    public String getJYCJ() {
        return JYCJ;
    }

    public String getJSKFSJ() {
        return JSKFSJ;
    }

    public void setJSKFSJ(String JSKFSJ) {
        this.JSKFSJ = JSKFSJ;
    }

    public String getKSKFSJ() {
        return KSKFSJ;
    }

    public void setKSKFSJ(String KSKFSJ) {
        this.KSKFSJ = KSKFSJ;
    }

    public String getCSNAME() {
        return CSNAME;
    }

    public void setCSNAME(String CSNAME) {
        this.CSNAME = CSNAME;
    }

    public String getSFTJ() {
        return SFTJ;
    }

    public void setSFTJ(String SFTJ) {
        this.SFTJ = SFTJ;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }
}
