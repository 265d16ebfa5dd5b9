/*
 * Mutable holder for one classmate record, read and written only through plain accessors. None of
 * its getters replaces null, so an unset String field reads as null, and BID and RN read as 0.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 班级同学
 */
public class ClassMateBean {
    /**
     * Field and accessor names keep their upper-case form; renaming either changes the property
     * name that reflection-based mappers match on.
     */
    private int BID;
    private String HYSSYX;
    private String HYZH;
    private String HYZT;
    private int RN;
    private String TX;
    private String WDZH;
    private String XM;
    private String XXMC;

    public void setBID(int value) {
        this.BID = value;
    }

    public int getBID() {
        return this.BID;
    }

    public void setHYSSYX(String value) {
        this.HYSSYX = value;
    }

    public String getHYSSYX() {
        return this.HYSSYX;
    }

    public void setHYZH(String value) {
        this.HYZH = value;
    }

    public String getHYZH() {
        return this.HYZH;
    }

    public void setHYZT(String value) {
        this.HYZT = value;
    }

    public String getHYZT() {
        return this.HYZT;
    }

    public void setRN(int value) {
        this.RN = value;
    }

    public int getRN() {
        return this.RN;
    }

    public void setTX(String value) {
        this.TX = value;
    }

    /**
     * TX is returned as stored, so a caller loading it as an image must handle null itself.
     */
    public String getTX() {
        return this.TX;
    }

    public void setWDZH(String value) {
        this.WDZH = value;
    }

    public String getWDZH() {
        return this.WDZH;
    }

    public void setXM(String value) {
        this.XM = value;
    }

    public String getXM() {
        return this.XM;
    }

    public void setXXMC(String value) {
        this.XXMC = value;
    }

    public String getXXMC() {
        return this.XXMC;
    }
}
