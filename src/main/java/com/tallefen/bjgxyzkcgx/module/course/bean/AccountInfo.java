/*
 * Holds eleven string fields, each exposed through a getter and setter that store or return the
 * value with no checks, defaults or derived results. Every field is null until its setter runs.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class AccountInfo {
    /**
     * The accessor names repeat these upper-case field names letter for letter after get or set,
     * for example getYHDM and setYHDM, so any code that refers to these properties by name must
     * match that casing exactly.
     */
    private String YHDM;
    private String WXM;
    private String WBM;
    private String EMAIL;
    private String LXDH;
    private String QQM;
    private String QQZH;
    private String SFQQ;
    private String SFWB;
    private String SFWX;
    private String ZSXH;

    /**
     * The accessor pairs do not follow the field order: ZSXH's pair comes first and YHDM's comes
     * last.
     */
    public String getZSXH() {
        return ZSXH;
    }

    public void setZSXH(String ZSXH) {
        this.ZSXH = ZSXH;
    }

    public String getWXM() {
        return WXM;
    }

    public void setWXM(String WXM) {
        this.WXM = WXM;
    }

    public String getWBM() {
        return WBM;
    }

    public void setWBM(String WBM) {
        this.WBM = WBM;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getQQM() {
        return QQM;
    }

    public void setQQM(String QQM) {
        this.QQM = QQM;
    }

    public String getQQZH() {
        return QQZH;
    }

    public void setQQZH(String QQZH) {
        this.QQZH = QQZH;
    }

    public String getSFQQ() {
        return SFQQ;
    }

    public void setSFQQ(String SFQQ) {
        this.SFQQ = SFQQ;
    }

    public String getSFWB() {
        return SFWB;
    }

    public void setSFWB(String SFWB) {
        this.SFWB = SFWB;
    }

    public String getSFWX() {
        return SFWX;
    }

    public void setSFWX(String SFWX) {
        this.SFWX = SFWX;
    }

    public String getYHDM() {
        return YHDM;
    }

    public void setYHDM(String YHDM) {
        this.YHDM = YHDM;
    }
}
