/*
 * Holds one student row in a management list. Every String field starts as "", so a new instance
 * never returns null. A setter can still store null, though, and only getXXMC, getSFWCJR and
 * getENDDM turn that back into "". Two in-memory flags, isSelect and isShowRemove, both start as
 * false and carry row state.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 管理学生
 */
public class ManageStuBean {
    private String HYSSYX = "";
    private String HYZH = "";
    //头像
    private String TX = "";
    private String WDZH = "";
    private String XM = "";
    //状态
    private String ZT = "";

    /**
     * XXMC is initialised to "" and its getter also turns null into "", so it reads as "" even
     * after setXXMC(null).
     */
    private String XXMC = "";
    private boolean isSelect = false;

    private String SFWCJR = "";
    /**
     * The remove-button flag is kept separate from isSelect, so a row can be selected and show its
     * remove control independently.
     */
    private boolean isShowRemove = false;

    /**
     * ENDDM starts as "" and getENDDM turns null into "", so getENDDM().equals("") is true for
     * both an unset field and a null one.
     */
    private String ENDDM = "";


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

    public void setTX(String value) {
        this.TX = value;
    }

    /**
     * Unlike XXMC, getTX returns null if setTX(null) was called, even though the field starts as
     * "".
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

    public void setZT(String value) {
        this.ZT = value;
    }

    public String getZT() {
        return this.ZT;
    }

    public void setXXMC(String value) {
        this.XXMC = value;
    }

    public String getXXMC() {
        return this.XXMC == null ? "" : this.XXMC;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowRemove() {
        return isShowRemove;
    }

    public void setShowRemove(boolean showRemove) {
        isShowRemove = showRemove;
    }

    public void setSFWCJR(String value) {
        this.SFWCJR = value;
    }

    public String getSFWCJR() {
        return this.SFWCJR == null ? "" : this.SFWCJR;
    }

    public void setENDDM(String value) {
        this.ENDDM = value;
    }

    public String getENDDM() {
        return this.ENDDM == null ? "" : this.ENDDM;
    }
}
