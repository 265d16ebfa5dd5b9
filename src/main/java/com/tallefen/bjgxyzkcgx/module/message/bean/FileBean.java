/*
 * Holds one entry from the courseware resource library. It has two separate field sets: an
 * upper-case group (QZID, WJURL, PID, WJNAME and the rest) and a lower-case group (kcdm, zldm,
 * zlmc and the rest). The class also has an isSelect flag that no data value feeds. Getters in the
 * lower-case group turn null into "", while upper-case getters return the raw value; getWJNAME is
 * the only exception. Fields that differ only in case, such as KCDM and kcdm or CJR and cjr, are
 * independent and can hold different values.
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

/**
 * 课件资源库
 */
public class FileBean {
    private String QZID;
    private String BJDM;
    /**
     * KCDM is a different field from kcdm below; setting one leaves the other unchanged.
     */
    private String KCDM;
    //资源路径
    private String WJURL;
    private String WJSFKY;
    private String ZCLYCJR;
    //父节点
    private String PID;
    //资料文件名称
    private String WJNAME;
    private String WJSFGX;
    //文件上传人
    private String CJR;
    //创建时间
    private String WJCJSJ;
    private String WPID;
    private String WJQURL;
    //子节点如果WJSFWJJ=1则说明是文件夹，如果等于0则说明是文件
    private String WJSFWJJ;
    //文件大小
    private String WJSIZE;


    /**
     * Lower-case group: each getter in this group returns "" when its field is null.
     */
    private String kcdm;
    private String zldm;
    private String zlmc;
    private String lx;
    private String cclj;
    private String cjr;
    private String cjsj;
    private String zlsize;
    /**
     * Selection state is held only in memory and starts as false for every new instance.
     */
    private boolean isSelect = false;

    public String getKcdm() {
        return kcdm == null ? "" : kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getZldm() {
        return zldm == null ? "" : zldm;
    }

    public void setZldm(String zldm) {
        this.zldm = zldm;
    }

    public String getZlmc() {
        return zlmc == null ? "" : zlmc;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }

    public String getLx() {
        return lx == null ? "" : lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getCclj() {
        return cclj == null ? "" : cclj;
    }

    public void setCclj(String cclj) {
        this.cclj = cclj;
    }

    public String getCjr() {
        return cjr == null ? "" : cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjsj() {
        return cjsj == null ? "" : cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getZlsize() {
        return zlsize == null ? "" : zlsize;
    }

    public void setZlsize(String zlsize) {
        this.zlsize = zlsize;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWJQURL() {
        return WJQURL;
    }

    public void setWJQURL(String value) {
        this.WJQURL = value;
    }

    /**
     * Returned raw, so getWJSFWJJ() may be null; calling a method on it then throws. Comparing
     * with the literal on the left avoids that.
     */
    public String getWJSFWJJ() {
        return WJSFWJJ;
    }

    public void setWJSFWJJ(String value) {
        this.WJSFWJJ = value;
    }

    public String getWJURL() {
        return WJURL;
    }

    public void setWJURL(String value) {
        this.WJURL = value;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String value) {
        this.PID = value;
    }

    public String getWJCJSJ() {
        return WJCJSJ;
    }

    public void setWJCJSJ(String value) {
        this.WJCJSJ = value;
    }

    public String getWJSFGX() {
        return WJSFGX;
    }

    public void setWJSFGX(String value) {
        this.WJSFGX = value;
    }

    public String getWJSIZE() {
        return WJSIZE;
    }

    public void setWJSIZE(String value) {
        this.WJSIZE = value;
    }

    public String getQZID() {
        return QZID;
    }

    public void setQZID(String value) {
        this.QZID = value;
    }

    public String getBJDM() {
        return BJDM;
    }

    public void setBJDM(String value) {
        this.BJDM = value;
    }

    public String getZCLYCJR() {
        return ZCLYCJR;
    }

    public void setZCLYCJR(String value) {
        this.ZCLYCJR = value;
    }

    public String getWPID() {
        return WPID;
    }

    public void setWPID(String value) {
        this.WPID = value;
    }

    public String getWJSFKY() {
        return WJSFKY;
    }

    public void setWJSFKY(String value) {
        this.WJSFKY = value;
    }

    /**
     * getKCDM reads the upper-case field and may return null, while getKcdm reads kcdm and never
     * returns null.
     */
    public String getKCDM() {
        return KCDM;
    }

    public void setKCDM(String value) {
        this.KCDM = value;
    }

    /**
     * getCJR and getCjr read two separate fields; only getCjr replaces null.
     */
    public String getCJR() {
        return CJR;
    }

    public void setCJR(String value) {
        this.CJR = value;
    }

    public void setWJNAME(String WJNAME) {
        this.WJNAME = WJNAME;
    }

    /**
     * This is the only upper-case getter that replaces null, so a missing file name shows up as ""
     * and never as null.
     */
    public String getWJNAME() {
        return this.WJNAME == null ? "" : this.WJNAME;
    }
}
