/*
 * Holds one content item for a multi-type list built with BaseRecyclerViewAdapterHelper.
 * getItemType parses the String lx into the view type, and the kczw_type constants name the values
 * 1 to 6 and 8 it may produce. Many fields have only a getter, so no setter in this class ever
 * assigns them. Seven getters turn null into "": sfkjcj, sfks, kszt, zyzt, pjdf, pjpy and
 * externalSplj. The rest return the raw field.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class KczwInfo implements MultiItemEntity {
    /**
     * kssc and ksdsfssj have getters but no setters. So do ksdsjzsj, ksid, xsksid, mc5 to mc7,
     * xszyid, zydsfssj, zydsjzsj, zyid and xxjd. Their values can be read through this class but
     * not set through it.
     */
    private String kssc;
    private String kszt;
    private String ksdsfssj;

    public String getSfkjcj() {
        return sfkjcj ==null ? "" : sfkjcj;
    }

    public void setSfkjcj(String sfkjcj) {
        this.sfkjcj = sfkjcj;
    }

    private String sfkjcj;

    public String getMc5() {
        return mc5;
    }

    private String ksdsjzsj;
    private String ksid;
    private String xsksid;
    private String mc5;
    private String mc6;

    public String getXszyid() {
        return xszyid;
    }

    private String xszyid;
    private String zydsfssj;

    public String getZydsfssj() {
        return zydsfssj;
    }

    public String getZydsjzsj() {
        return zydsjzsj;
    }

    public String getZyid() {
        return zyid;
    }

    private String zydsjzsj;
    private String zyid;

    public String getMc7() {
        return mc7;
    }

    public String getMc6() {
        return mc6;
    }

    private String mc7;
    public String getKsdsjzsj() {
        return ksdsjzsj;
    }

    public String getKsid() {
        return ksid;
    }

    public String getKssc() {
        return kssc;
    }

    public String getKsdsfssj() {
        return ksdsfssj;
    }

    public String getXsksid() {
        return xsksid;
    }

    public String getXxjd() {
        return xxjd;
    }

    private String xxjd;
    private String splj;
    private String sptp;


    /**
     * mc1 starts as "", but getMc1 has no null fallback, so setMc1(null) makes it return null. mc2
     * to mc4 start as null and stay null until set.
     */
    private String mc1="";
    private String mc2;
    private String mc3;
    private String  mc4;

    public void setLx(String lx) {
        this.lx = lx;
    }

    private String  lx;
    private String xssx;
    private String zjdm;
    /**
     * pjdf and pjpy start as "", and their getters also map null to "", so neither getter ever
     * returns null.
     */
    private String pjdf="";
    private String pjpy="";

    public void setSfks(String sfks) {
        this.sfks = sfks;
    }

    public String getSfks() {
        return sfks ==null?"":sfks;
    }

    private String sfks;

    public String getKszt() {
        return kszt ==null ? "":kszt;
    }

    public void setKszt(String kszt) {
        this.kszt = kszt;
    }

    public void setZyzt(String zyzt) {
        this.zyzt = zyzt;
    }

    public String getZyzt() {
        return zyzt ==null ? "" : zyzt;
    }

    private String zyzt;




    public String getPjdf() {
        return pjdf==null?"":pjdf;
    }

    public void setPjdf(String pjdf) {
        this.pjdf = pjdf;
    }

    public String getPjpy() {
        return pjpy==null?"":pjpy;
    }

    public void setPjpy(String pjpy) {
        this.pjpy = pjpy;
    }

    public String getZjdm() {
        return zjdm;
    }

    public void setZjdm(String zjdm) {
        this.zjdm = zjdm;
    }


    public String getXssx() {
        return xssx;
    }

    public void setXssx(String xssx) {
        this.xssx = xssx;
    }

    public String getMc3() {
        return mc3;
    }

    public void setMc3(String mc3) {
        this.mc3 = mc3;
    }

    public String getMc4() {
        return mc4;
    }

    public void setMc4(String mc4) {
        this.mc4 = mc4;
    }

    public String getLx() {
        return lx;
    }

    public String getMc2() {
        return mc2;
    }

    public void setMc2(String mc2) {
        this.mc2 = mc2;
    }

    public String getMc1() {
        return mc1;
    }

    public void setMc1(String mc1) {
        this.mc1 = mc1;
    }

    /**
     * There is no constant for 7. An lx of "7" still yields 7 from getItemType, but with no named
     * constant to match it.
     */
    public static final int kczw_type_text=1;
    public static final int kczw_type_video=2;
    public static final int kczw_type_img=3;
    public static final int kczw_type_file=4;
    public static final int kczw_type_task=5;
    public static final int kczw_type_exam=6;
    public static final int kczw_type_pj=8;




    private String authKey;

    private String cclj;
    public String getAuthKey()
    {
        return authKey;
    }

    public void setAuthKey(String authKey)
    {
        this.authKey = authKey;
    }

    public String getCclj()
    {
        return cclj;
    }

    public void setCclj(String cclj)
    {
        this.cclj = cclj;
    }

    /*课程代码*/
    private String kcdm;
    /*课程内容*/
    private String kcnr;

    public String getKcdm()
    {
        return kcdm;
    }

    public void setKcdm(String kcdm)
    {
        this.kcdm = kcdm;
    }

    public String getKcnr()
    {
        return kcnr;
    }

    public void setKcnr(String kcnr)
    {
        this.kcnr = kcnr;
    }

    public String getSplj() {
        return splj;
    }

    public void setSplj(String splj) {
        this.splj = splj;
    }

    public String getSptp() {
        return sptp;
    }

    public void setSptp(String sptp) {
        this.sptp = sptp;
    }

    /**
     * Integer.parseInt throws NumberFormatException when lx is null or not an integer, so setLx
     * must be called with a numeric string before the item is bound. For example, "2" gives 2,
     * which matches kczw_type_video.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(lx);
    }

    /*
     * 额外的视频路径
     * */
    private String externalSplj;


    /**
     * Returns "" for null so callers can check isEmpty() directly. splj, by contrast, is returned
     * raw and may be null.
     */
    public String getExternalSplj() {
        return externalSplj==null?"":externalSplj;
    }

    public void setExternalSplj(String externalSplj) {
        this.externalSplj = externalSplj;
    }
}
