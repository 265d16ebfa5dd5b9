/*
 * Plain data holder for one live-session record: thirty-nine String fields, each with a getter and
 * setter that read or write it unchanged, with no validation or conversion. Fields start null
 * until set, so readers must cope with missing values. LiveAdapter reads the image path, zbzt, the
 * start date and times, and the end date for its live-or-replay status check.
 */
package com.tallefen.bjgxyzkcgx.module.live.bean;

public class KczbEntity {

    /**
     * All values are kept as text, including date and time parts. Any time comparison needs
     * parsing first, as LiveAdapter does with jsrq and jssj.
     */
    private String zbid;
    /**
     * LiveAdapter expects ksrq in a dash-separated form and shows it with the dashes replaced by
     * dots. A null here makes that adapter's bind throw.
     */
    private String ksrq;
    /**
     * kssj is printed verbatim after the date as the start of the displayed time range.
     */
    private String kssj;
    /**
     * jsrq is joined with jssj and parsed as yyyy-MM-dd HH:mm. Any other layout makes the row show
     * the unknown status.
     */
    private String jsrq;
    /**
     * zbtplj is passed to Glide as the row's cover image source.
     */
    private String zbtplj;
    private String cjr;
    private String cjsj;
    private String cjrmc;
    private String jstx;
    private String jsjj;
    private String zbtxlj;
    /**
     * zbkssj and zbjssj are separate from kssj and jssj, and the live adapter reads only the
     * latter pair.
     */
    private String zbkssj;
    private String zbjssj;
    private String xqj;
    /**
     * zbzt is shown as the row title, and briefly as the button text before the computed status
     * replaces it.
     */
    private String zbzt;
    private String glkcid;
    private String glkcmc;
    private String kssjFmat;
    private String kcmc;
    private String yhdm;
    private String zbzb;
    private String ysszmc;
    private String sskcmc;
    private String sskc;
    private String zblbmc;
    private String zblb;
    private String zbjs;
    private String zbjj;
    private String qtkc;
    /**
     * jssj serves twice: as the end of the displayed range and as the time part of the end moment
     * that decides live versus replay.
     */
    private String jssj;
    private String sfyxlt;
    private String yssz;
    private String sfptbkj;
    private String gkxz;
    private String gkpsd;
    private String zbbfzt;
    /**
     * The hid_ fields keep the underscore in their accessor names, as in getHid_zbtplj, so they
     * stay distinct from zbtplj and zbtxlj.
     */
    private String hid_zbtplj;
    private String hid_zbtxlj;
    private String zblj;

    /**
     * Returned as stored. The caller turns the dashes into dots only for display, and the field
     * itself is never changed.
     */
    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJstx() {
        return jstx;
    }

    public String getZblj() {
        return zblj;
    }

    public void setZblj(String zblj) {
        this.zblj = zblj;
    }

    public void setJstx(String jstx) {
        this.jstx = jstx;
    }

    public String getJsjj() {
        return jsjj;
    }

    public void setJsjj(String jsjj) {
        this.jsjj = jsjj;
    }

    public String getZbid() {
        return zbid;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }


    /**
     * The same value feeds two text views in LiveAdapter, so changing it alters both the title and
     * the initial button text.
     */
    public String getZbzt() {
        return zbzt;
    }

    public void setZbzt(String zbzt) {
        this.zbzt = zbzt;
    }


    public String getZbjj() {
        return zbjj;
    }

    public void setZbjj(String zbjj) {
        this.zbjj = zbjj;
    }

    public String getZblb() {
        return zblb;
    }

    public void setZblb(String zblb) {
        this.zblb = zblb;
    }

    public String getSskc() {
        return sskc;
    }

    public void setSskc(String sskc) {
        this.sskc = sskc;
    }

    public String getYssz() {
        return yssz;
    }

    public void setYssz(String yssz) {
        this.yssz = yssz;
    }

    /**
     * Returned unchanged and used as a Glide load source. A null or empty value leaves the
     * placeholder showing.
     */
    public String getZbtplj() {
        return zbtplj;
    }

    public void setZbtplj(String zbtplj) {
        this.zbtplj = zbtplj;
    }

    public String getGkxz() {
        return gkxz;
    }

    public void setGkxz(String gkxz) {
        this.gkxz = gkxz;
    }

    public String getGkpsd() {
        return gkpsd;
    }

    public void setGkpsd(String gkpsd) {
        this.gkpsd = gkpsd;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }


    public String getZbbfzt() {
        return zbbfzt;
    }

    public void setZbbfzt(String zbbfzt) {
        this.zbbfzt = zbbfzt;
    }

    public String getZblbmc() {
        return zblbmc;
    }

    public void setZblbmc(String zblbmc) {
        this.zblbmc = zblbmc;
    }

    public String getSskcmc() {
        return sskcmc;
    }

    public void setSskcmc(String sskcmc) {
        this.sskcmc = sskcmc;
    }

    public String getYsszmc() {
        return ysszmc;
    }

    public void setYsszmc(String ysszmc) {
        this.ysszmc = ysszmc;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjrmc() {
        return cjrmc;
    }

    public void setCjrmc(String cjrmc) {
        this.cjrmc = cjrmc;
    }


    public String getZbzb() {
        return zbzb;
    }

    public void setZbzb(String zbzb) {
        this.zbzb = zbzb;
    }


    public String getYhdm() {
        return yhdm;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    /**
     * Returned unchanged. LiveAdapter concatenates it with a space and getJssj() before parsing,
     * so both parts must be present for a valid status.
     */
    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getGlkcid() {
        return glkcid;
    }

    public void setGlkcid(String glkcid) {
        this.glkcid = glkcid;
    }

    public String getQtkc() {
        return qtkc;
    }

    public void setQtkc(String qtkc) {
        this.qtkc = qtkc;
    }

    public String getZbjs() {
        return zbjs;
    }

    public void setZbjs(String zbjs) {
        this.zbjs = zbjs;
    }

    public String getSfyxlt() {
        return sfyxlt;
    }

    public void setSfyxlt(String sfyxlt) {
        this.sfyxlt = sfyxlt;
    }

    public String getSfptbkj() {
        return sfptbkj;
    }

    public void setSfptbkj(String sfptbkj) {
        this.sfptbkj = sfptbkj;
    }


    public String getHid_zbtplj() {
        return hid_zbtplj;
    }

    public void setHid_zbtplj(String hid_zbtplj) {
        this.hid_zbtplj = hid_zbtplj;
    }

    public String getZbkssj() {
        return zbkssj;
    }

    public void setZbkssj(String zbkssj) {
        this.zbkssj = zbkssj;
    }

    public String getZbjssj() {
        return zbjssj;
    }

    public void setZbjssj(String zbjssj) {
        this.zbjssj = zbjssj;
    }

    public String getGlkcmc() {
        return glkcmc;
    }

    public void setGlkcmc(String glkcmc) {
        this.glkcmc = glkcmc;
    }

    public String getKssjFmat() {
        return kssjFmat;
    }

    public void setKssjFmat(String kssjFmat) {
        this.kssjFmat = kssjFmat;
    }

    public String getXqj() {
        return xqj;
    }

    public void setXqj(String xqj) {
        this.xqj = xqj;
    }

    public String getZbtxlj() {
        return zbtxlj;
    }

    public void setZbtxlj(String zbtxlj) {
        this.zbtxlj = zbtxlj;
    }

    public String getHid_zbtxlj() {
        return hid_zbtxlj;
    }

    public void setHid_zbtxlj(String hid_zbtxlj) {
        this.hid_zbtxlj = hid_zbtxlj;
    }
}
