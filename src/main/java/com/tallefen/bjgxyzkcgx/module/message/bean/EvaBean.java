/*
 * Holds one peer-evaluation record made only of String fields. Every getter turns null into "", so
 * callers can use string methods on any field without a null check. Setters store what they are
 * given, null included. This means an explicit "" and a field that was never set cannot be told
 * apart through the getters.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 学生互评
 */
public class EvaBean {
    private String BJDM;
    private String FBR;
    private String FSZT;
    private String ID;
    private String JSSC;
    private String JSZT;
    private String KCDM;
    private String KSSJ;
    private String PJNR;
    private String SFJS;
    private String SJ;
    private String TPLJ;
    private String ZDJSZT;
    private String ZGZDF;
    private String FWQLJ;
    /**
     * This is the only field with a lower-case name; its accessors are getDjs and setDjs.
     */
    private String djs;

    /**
     * The same pattern is used by every getter here: if BJDM was never set, getBJDM() returns ""
     * and getBJDM().isEmpty() is true instead of throwing.
     */
    public String getBJDM() {
        return BJDM == null ? "" : BJDM;
    }

    public void setBJDM(String value) {
        this.BJDM = value;
    }

    public String getFBR() {
        return FBR == null ? "" : FBR;
    }

    public void setFBR(String value) {
        this.FBR = value;
    }

    public String getFSZT() {
        return FSZT == null ? "" : FSZT;
    }

    public void setFSZT(String value) {
        this.FSZT = value;
    }

    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getJSSC() {
        return JSSC == null ? "" : JSSC;
    }

    public void setJSSC(String value) {
        this.JSSC = value;
    }

    public String getJSZT() {
        return JSZT == null ? "" : JSZT;
    }

    public void setJSZT(String value) {
        this.JSZT = value;
    }

    public String getKCDM() {
        return KCDM == null ? "" : KCDM;
    }

    public void setKCDM(String value) {
        this.KCDM = value;
    }

    public String getKSSJ() {
        return KSSJ == null ? "" : KSSJ;
    }

    public void setKSSJ(String value) {
        this.KSSJ = value;
    }

    public String getPJNR() {
        return PJNR == null ? "" : PJNR;
    }

    public void setPJNR(String value) {
        this.PJNR = value;
    }

    public String getSFJS() {
        return SFJS == null ? "" : SFJS;
    }

    public void setSFJS(String value) {
        this.SFJS = value;
    }

    public String getSJ() {
        return SJ == null ? "" : SJ;
    }

    public void setSJ(String value) {
        this.SJ = value;
    }

    public String getTPLJ() {
        return TPLJ == null ? "" : TPLJ;
    }

    public void setTPLJ(String value) {
        this.TPLJ = value;
    }

    public String getZDJSZT() {
        return ZDJSZT == null ? "" : ZDJSZT;
    }

    public void setZDJSZT(String value) {
        this.ZDJSZT = value;
    }

    public String getZGZDF() {
        return ZGZDF == null ? "" : ZGZDF;
    }

    public void setZGZDF(String value) {
        this.ZGZDF = value;
    }

    public String getFWQLJ() {
        return FWQLJ == null ? "" : FWQLJ;
    }

    public void setFWQLJ(String value) {
        this.FWQLJ = value;
    }

    public String getDjs() {
        return djs == null ? "" : djs;
    }

    /**
     * The parameter has the same name as the field, so this.djs is needed to write the field
     * rather than the parameter.
     */
    public void setDjs(String djs) {
        this.djs = djs;
    }


}
