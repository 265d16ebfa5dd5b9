/*
 * Mutable holder for one course-level record with twenty-four fields, each behind a plain getter
 * and setter. All are Strings except the int sfkxstk. Only kcfmapp starts with a value, the empty
 * string; every other String field is null until set. No accessor validates or converts its value.
 * kcfmapp and kcfm are separate fields with separate accessors, so setting one never changes the
 * other.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class KcEntity
{
    /**
     * Has no initial value, and its accessors do no processing, so it is carried as an opaque
     * String exactly as set.
     */
    private String authKey;
    /*
    * 参与班级
    * */
    private String cclj;
    /*
    * 封面类型
    * */
    private String fmlx;
    /*
    * 课程
    * */
    private String kc;
    /*
    * 封面
    * */
    private String kcfm;
    /**
     * Starts as the empty string, so getKcfmapp returns "" rather than null when the field was
     * never set. It becomes null only if null is passed to the setter.
     */
    private String kcfmapp = "";
    /*
    * 课程ID
    * */
    private String kcid;
    /*
    * 介绍
    * */
    private String kcjs;
    /*
    * 课程类型
    * */
    private String kclx;
    /*
    * 课程名称
    * */
    private String kcmc;
    /*
    * 课程适用学段
    * */
    private String kcsyxd;
    /*
    * 课程状态
    * */
    private String kczt;
    /*
    * 年度
    * */
    private String nd;
    /*
    * 评分
    * */
    private String ph;
    /*
    * 是否可选随堂测
    * */
    private int sfkxstk;
    /*
    * 视频课程
    * */
    private String splj;
    /*
    * 视频图片
    * */
    private String sptp;
    /*
    * 科目
    * */
    private String ssxk;
    /*
    * 学校
    * */
    private String ssxx;
    /*
    * 老师
    * */
    private String tjr;
    /*
    * 时间
    * */
    private String tjsj;
    /*
    * 星分
    * */
    private String xf;
    /*
    * 适用专业
    * */
    private String zydl;
    /*
     * 课程起止时间
     * */
    private String kcqzsz;

    /**
     * sfkxstk is a primitive int, so an unset value reads as 0 where the String fields read as
     * null. Callers cannot tell an unset value from an explicit 0.
     */
    public int getSfkxstk() {
        return sfkxstk;
    }

    public void setSfkxstk(int sfkxstk) {
        this.sfkxstk = sfkxstk;
    }

    /**
     * The parameter is named kcfm, but the value goes to kcfmapp. The kcfm field itself is written
     * only by setKcfm.
     */
    public void setKcfmapp(String kcfm) {
        this.kcfmapp = kcfm;
    }

    public String getKcfmapp() {
        return kcfmapp;
    }

    /**
     * kcqzsz has no default, unlike kcfmapp, so this returns null until setKcqzsz is called.
     */
    public String getKcqzsz() {
        return kcqzsz;
    }

    public void setKcqzsz(String kcqzsz) {
        this.kcqzsz = kcqzsz;
    }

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

    public String getFmlx()
    {
        return fmlx;
    }

    public void setFmlx(String fmlx)
    {
        this.fmlx = fmlx;
    }

    public String getKc()
    {
        return kc;
    }

    public void setKc(String kc)
    {
        this.kc = kc;
    }

    public String getKcfm()
    {
        return kcfm;
    }

    public void setKcfm(String kcfm)
    {
        this.kcfm = kcfm;
    }

    /**
     * Returns whatever was last set, with no null fallback, so callers that use kcid as a key or
     * in a comparison must handle null themselves.
     */
    public String getKcid()
    {
        return kcid;
    }

    public void setKcid(String kcid)
    {
        this.kcid = kcid;
    }

    public String getKcjs()
    {
        return kcjs;
    }

    public void setKcjs(String kcjs)
    {
        this.kcjs = kcjs;
    }

    public String getKclx()
    {
        return kclx;
    }

    public void setKclx(String kclx)
    {
        this.kclx = kclx;
    }

    public String getKcmc()
    {
        return kcmc;
    }

    public void setKcmc(String kcmc)
    {
        this.kcmc = kcmc;
    }

    public String getKcsyxd()
    {
        return kcsyxd;
    }

    public void setKcsyxd(String kcsyxd)
    {
        this.kcsyxd = kcsyxd;
    }

    public String getKczt()
    {
        return kczt;
    }

    public void setKczt(String kczt)
    {
        this.kczt = kczt;
    }

    public String getNd()
    {
        return nd;
    }

    public void setNd(String nd)
    {
        this.nd = nd;
    }

    public String getPh()
    {
        return ph;
    }

    public void setPh(String ph)
    {
        this.ph = ph;
    }

    public String getSplj()
    {
        return splj;
    }

    public void setSplj(String splj)
    {
        this.splj = splj;
    }

    public String getSptp()
    {
        return sptp;
    }

    public void setSptp(String sptp)
    {
        this.sptp = sptp;
    }

    public String getSsxk()
    {
        return ssxk;
    }

    public void setSsxk(String ssxk)
    {
        this.ssxk = ssxk;
    }

    public String getSsxx()
    {
        return ssxx;
    }

    public void setSsxx(String ssxx)
    {
        this.ssxx = ssxx;
    }

    public String getTjr()
    {
        return tjr;
    }

    public void setTjr(String tjr)
    {
        this.tjr = tjr;
    }

    public String getTjsj()
    {
        return tjsj;
    }

    public void setTjsj(String tjsj)
    {
        this.tjsj = tjsj;
    }

    public String getXf()
    {
        return xf;
    }

    public void setXf(String xf)
    {
        this.xf = xf;
    }

    public String getZydl()
    {
        return zydl;
    }

    public void setZydl(String zydl)
    {
        this.zydl = zydl;
    }
}
