/*
 * Holds one record of nine text fields, each read and written through a plain getter and setter
 * pair with no checks. Every field starts as an empty string, so a fresh bean never returns null.
 * A field becomes null only if a setter is passed null. getKCDM is the one getter that turns a
 * stored null back into "".
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

public class TalkGroupBean {
    /**
     * Every field is initialised to "" rather than left null, so callers can test or compare the
     * values of a newly built bean without a null check.
     */
    private String ENDDM = "";
    private String SFWCJR = "";
    private String TLZID = "";
    private String TLZMC = "";
    private String TX = "";
    private String XM = "";
    private String XXMC = "";
    private String XXMDR = "";
    private String KCDM = "";

    public void setENDDM(String ENDDM) {
        this.ENDDM = ENDDM;
    }
    public String getENDDM() {
        return ENDDM;
    }


    public void setSFWCJR(String SFWCJR) {
        this.SFWCJR = SFWCJR;
    }
    public String getSFWCJR() {
        return SFWCJR;
    }


    public void setTLZID(String TLZID) {
        this.TLZID = TLZID;
    }
    public String getTLZID() {
        return TLZID;
    }


    public void setTLZMC(String TLZMC) {
        this.TLZMC = TLZMC;
    }
    public String getTLZMC() {
        return TLZMC;
    }


    public void setTX(String TX) {
        this.TX = TX;
    }
    public String getTX() {
        return TX;
    }


    public void setXM(String XM) {
        this.XM = XM;
    }
    public String getXM() {
        return XM;
    }


    public void setXXMC(String XXMC) {
        this.XXMC = XXMC;
    }
    public String getXXMC() {
        return XXMC;
    }


    public void setXXMDR(String XXMDR) {
        this.XXMDR = XXMDR;
    }
    public String getXXMDR() {
        return XXMDR;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }
    public String getKCDM() {
        // Only this getter maps null to "". For example, after setKCDM(null) this returns "",
        // while setXM(null) followed by getXM() returns null.
        return KCDM == null ? "" : KCDM;
    }
}
