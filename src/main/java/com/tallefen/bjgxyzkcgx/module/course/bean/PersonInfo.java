/*
 * Serializable holder for one person record of fourteen String fields and a list of nested
 * XxlistBean entries, each behind a plain getter and setter. Nothing is defaulted or validated, so
 * unset fields, the list included, read as null. Serializing a PersonInfo also serializes its list
 * and each entry in it, so the nested class implements Serializable as well.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import java.io.Serializable;
import java.util.List;

public class PersonInfo implements Serializable {

    private String xxdm;
    private String xxmc;
    private String lxdh;
    private String dzyj;
    private String yhnc;
    private String csrq;
    private String xb;
    private String yhjj;
    private String zsxm;
    private String yhzp;
    private String jsdm;
    private String sfjs;
    private String yxmc;
    private String yhdm;

    public String getDzyj() {
        return dzyj;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    /**
     * Declared as the List interface, so Java serialization succeeds only if the list
     * implementation assigned here is itself serializable, as ArrayList is. getXxlist returns null
     * until setXxlist is called, and after that it hands out the stored list itself.
     */
    private List<XxlistBean> xxlist;

    public void setDzyj(String dzyj) {
        this.dzyj = dzyj;
    }

    public String getJsdm() {
        return jsdm;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getSfjs() {
        return sfjs;
    }

    public void setSfjs(String sfjs) {
        this.sfjs = sfjs;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public String getYhdm() {
        return yhdm;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }

    public String getYhjj() {
        return yhjj;
    }

    public void setYhjj(String yhjj) {
        this.yhjj = yhjj;
    }

    public String getYhnc() {
        return yhnc;
    }

    public void setYhnc(String yhnc) {
        this.yhnc = yhnc;
    }

    public String getYhzp() {
        return yhzp;
    }

    public void setYhzp(String yhzp) {
        this.yhzp = yhzp;
    }

    public String getYxmc() {
        return yxmc;
    }

    public void setYxmc(String yxmc) {
        this.yxmc = yxmc;
    }

    public String getZsxm() {
        return zsxm;
    }

    public void setZsxm(String zsxm) {
        this.zsxm = zsxm;
    }

    public List<XxlistBean> getXxlist() {
        return xxlist;
    }

    public void setXxlist(List<XxlistBean> xxlist) {
        this.xxlist = xxlist;
    }

    /**
     * Static, so entries hold no reference to an enclosing PersonInfo and can be created and
     * serialized on their own. It must stay Serializable, or writing a PersonInfo with a non-empty
     * list throws NotSerializableException.
     */
    public static class XxlistBean implements Serializable {

        private String letters;
        /**
         * XXMC and XXDM are uppercase here while the outer class uses lowercase xxmc and xxdm.
         * They are separate fields, and nothing copies values between them.
         */
        private String XXMC;
        private String XXDM;

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public String getXXMC() {
            return XXMC;
        }

        public void setXXMC(String XXMC) {
            this.XXMC = XXMC;
        }

        public String getXXDM() {
            return XXDM;
        }

        public void setXXDM(String XXDM) {
            this.XXDM = XXDM;
        }
    }
}
