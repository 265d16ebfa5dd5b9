/*
 * Groups string fields, the int count bjs, one nested BjxxBean and a list of ZjjsList entries.
 * Plain accessors return fields exactly as stored, except getXxmc and every ZjjsList getter, which
 * map null to an empty string. Each instance also carries the drawable resource id
 * R.mipmap.no_class, readable through getNoClass. Both nested types are inner, non-static classes,
 * so each instance is tied to an enclosing CourseListInfo.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import com.tallefen.bjgxyzkcgx.R;

import java.util.List;

public class CourseListInfo  {

    /**
     * Defaults to 0 when never set.
     */
    private int bjs;
    private BjxxBean bjxx;
    private String fmlx;
    private String kcfm;
    private String kcfmapp;
    private String kcid;
    private String kcjs;
    private String kcmc;
    private String kczt;
    private String sfkk;

    public int getBjs() {
        return bjs;
    }

    public void setBjs(int bjs) {
        this.bjs = bjs;
    }

    public BjxxBean getBjxx() {
        return bjxx;
    }

    public void setBjxx(BjxxBean bjxx) {
        this.bjxx = bjxx;
    }

    public String getFmlx() {
        return fmlx;
    }

    public void setFmlx(String fmlx) {
        this.fmlx = fmlx;
    }

    public String getKcfm() {
        return kcfm;
    }

    public void setKcfm(String kcfm) {
        this.kcfm = kcfm;
    }

    public String getKcfmapp() {
        return kcfmapp;
    }

    public void setKcfmapp(String kcfmapp) {
        this.kcfmapp = kcfmapp;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getKcjs() {
        return kcjs;
    }

    public void setKcjs(String kcjs) {
        this.kcjs = kcjs;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getKczt() {
        return kczt;
    }

    public void setKczt(String kczt) {
        this.kczt = kczt;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getTls() {
        return tls;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public String getWczjs() {
        return wczjs;
    }

    public void setWczjs(String wczjs) {
        this.wczjs = wczjs;
    }

    public String getXxjd() {
        return xxjd;
    }

    public void setXxjd(String xxjd) {
        this.xxjd = xxjd;
    }

    public List<ZjjsList> getZjjsList() {
        return zjjsList;
    }

    public void setZjjsList(List<ZjjsList> zjjsList) {
        this.zjjsList = zjjsList;
    }

    public String getZjs() {
        return zjs;
    }

    public void setZjs(String zjs) {
        this.zjs = zjs;
    }

    /**
     * These fields are declared below their accessors. Like the fields above them, each starts
     * null.
     */
    private String tjsj;
    private String tls;
    private String wczjs;
    private String xxjd;
    private List<ZjjsList> zjjsList;
    private String zjs;

    public String getSfkk() {
        return sfkk;
    }

    public void setSfkk(String sfkk) {
        this.sfkk = sfkk;
    }

    public int getNoClass() {
        return noClass;
    }

    /**
     * Assigned at construction from the generated R class, so every instance returns the same
     * resource id. No setter exists to change it.
     */
    private int noClass = R.mipmap.no_class;//无课程占位图

    public String getXxmc() {
        // Returns "" in place of null. No other top-level getter in this class substitutes a
        // value.
        return xxmc==null ? "":xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    private String xxmc;



    /**
     * As a non-static inner class, ZjjsList can only be created through an existing
     * CourseListInfo, as in outer.new ZjjsList(). All four getters return "" when their field is
     * null.
     */
    public class ZjjsList {

        private String jsid;
        private String jsxm;
        private String kcid;
        private String sfwc;

        public String getJsid() {
            return jsid==null ? "":jsid;
        }

        public void setJsid(String jsid) {
            this.jsid = jsid;
        }

        public String getJsxm() {
            return jsxm ==null? "" : jsxm;
        }

        public void setJsxm(String jsxm) {
            this.jsxm = jsxm;
        }

        public String getKcid() {
            return kcid==null ? "": kcid;
        }

        public void setKcid(String kcid) {
            this.kcid = kcid;
        }

        public String getSfwc() {
            return sfwc==null ? "": sfwc;
        }

        public void setSfwc(String sfwc) {
            this.sfwc = sfwc;
        }
    }



    /**
     * BjxxBean is also non-static. Unlike ZjjsList, its getters return null for unset fields. Its
     * field names are upper case, and every setter takes a parameter named value.
     */
    public class BjxxBean {

        private String BJMC;
        private String KSKFSJ;
        private String JSKFSJ;
        private String BJDM;
        private String SFKFSJ;
        private String KCID;

        public String getBJMC() {
            return BJMC;
        }

        public void setBJMC(String value) {
            this.BJMC = value;
        }

        public String getKSKFSJ() {
            return KSKFSJ;
        }

        public void setKSKFSJ(String value) {
            this.KSKFSJ = value;
        }

        public String getJSKFSJ() {
            return JSKFSJ;
        }

        public void setJSKFSJ(String value) {
            this.JSKFSJ = value;
        }

        public String getBJDM() {
            return BJDM;
        }

        public void setBJDM(String value) {
            this.BJDM = value;
        }

        public String getSFKFSJ() {
            return SFKFSJ;
        }

        public void setSFKFSJ(String value) {
            this.SFKFSJ = value;
        }

        public String getKCID() {
            return KCID;
        }

        public void setKCID(String value) {
            this.KCID = value;
        }
    }
}
