/*
 * Holds one record in nine private fields, eight String and one Object, each with a plain getter
 * and setter that store and return the value unchanged. All fields start null because no
 * constructor or initializer sets them.
 */
package com.tallefen.bjgxyzkcgx.module.live.bean;

/**
 * Field names are all upper case, and the accessor names copy them verbatim. JavaBeans
 * introspection does not decapitalize a name whose first two letters are both capitals, so getKCID
 * exposes the property KCID and getID exposes ID, matching the field names exactly.
 */
public class PlayBackBean {

    private String KCID;
    private String CZSJ;
    private String JSSJ;
    private String SPDZ;
    private String ZBFM;
    private String ZBMC;
    /**
     * CZR is the only Object-typed field, so unlike the String fields its value needs an
     * instanceof check before casting.
     */
    private Object CZR;
    private String ID;
    private String KSSJ;

    public String getKCID() {
        return KCID;
    }

    public void setKCID(String KCID) {
        this.KCID = KCID;
    }

    public String getCZSJ() {
        return CZSJ;
    }

    public void setCZSJ(String CZSJ) {
        this.CZSJ = CZSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getSPDZ() {
        return SPDZ;
    }

    public void setSPDZ(String SPDZ) {
        this.SPDZ = SPDZ;
    }

    public String getZBFM() {
        return ZBFM;
    }

    public void setZBFM(String ZBFM) {
        this.ZBFM = ZBFM;
    }

    public String getZBMC() {
        return ZBMC;
    }

    public void setZBMC(String ZBMC) {
        this.ZBMC = ZBMC;
    }

    public Object getCZR() {
        return CZR;
    }

    public void setCZR(Object CZR) {
        this.CZR = CZR;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }
}
