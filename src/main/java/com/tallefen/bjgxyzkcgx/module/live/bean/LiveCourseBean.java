/*
 * Holds one record as a flat set of private fields, each exposed through a matching public getter
 * and setter pair with no validation, conversion or derived values. Data enters only through the
 * setters or field reflection, and leaves only through the getters. No method reads any other
 * field, so calls can come in any order. Every field starts as null because the class declares no
 * constructor and no initializers, so readers must handle null for any value never set.
 */
package com.tallefen.bjgxyzkcgx.module.live.bean;

/**
 * Has only the implicit public no-argument constructor, so instances are created empty and filled
 * afterward. There are no equals, hashCode or toString overrides, so two instances holding
 * identical values are still unequal and hash by identity, and they cannot serve as map keys by
 * content.
 */
public class LiveCourseBean {

    /**
     * Fields declared String can be read without a cast, but may still be null or empty. Nothing
     * here trims, parses or checks format, so any numeric or date meaning has to be parsed by the
     * caller.
     */
    private String kcid;
    private String kcmc;
    private String kcjs;
    private String kcfm;
    /**
     * Fields declared Object accept any value, such as a String, a boxed number, a map or a list,
     * depending on what the setter is given. Callers must test with instanceof before casting,
     * because a wrong cast fails at runtime with ClassCastException rather than at compile time.
     */
    private Object ssxk;
    private Object ssyx;
    private Object kclx;
    private Object zydl;
    private Object kc;
    private Object sszy;
    private Object xf;
    private Object kcsyxd;
    private Object ph;
    private Object shr;
    private Object shsj;
    private Object tjr;
    private String tjsj;
    private String fmlx;
    private String kczt;
    private Object kcpx;
    private Object zjkfsz;
    private Object nd;
    private String sfkxstk;
    private Object djl;
    private String xxmc;
    private Object sfktl;
    private Object cclj;
    private Object spmc;
    /**
     * authKey is the only camelCase field name here. Under standard JavaBeans naming its
     * getAuthKey and setAuthKey pair still maps to the property authKey, the same rule that makes
     * getKcid map to kcid.
     */
    private Object authKey;
    private Object splj;
    private Object sptp;
    private Object ssxx;
    private Object ssxxmc;
    private String zjs;
    private String tls;
    private String bjs;
    private String wczjs;
    private String xxjd;
    private Object qx;
    private Object tplj;
    private Object kcfmapp;
    private Object xkflag;
    private Object sfkxsxk;
    private Object sfzj;
    private Object sfjs;
    private Object zjqx;
    private Object jsqx;
    private Object bjmc;
    private Object sfmrbj;
    private Object bjxx;
    private Object xkrs;
    private Object banner;
    /**
     * The numeric suffixes in kcbqybn1 and kcbqybn2 are part of the names, and their accessors are
     * getKcbqybn1 and getKcbqybn2. Renaming either field means renaming its accessor pair too, to
     * keep the property name matching the field.
     */
    private Object kcbqybn1;
    private Object kcbqybn2;
    private Object mblx;
    private Object bqyys;
    private Object bqykhbz;
    private Object xh;
    private String bjdm;
    private Object zjgs;
    private Object spgs;
    private Object cstgs;
    private Object kcqzsz;
    /**
     * zjjsList is typed Object like its neighbours, so any list content it receives must be cast,
     * for example to java.util.List, before its elements can be read.
     */
    private Object zjjsList;
    private Object jsxm;
    private Object sfgd;
    private String xksj;
    private String sfkk;
    private String sfgjjpk;
    private String sfzskc;
    private Object kskfsj;
    private Object jskfsj;
    private Object zskfsj;
    private Object zsjssj;
    private Object zssfkf;
    private Object dqbj;
    private String sfkjcj;
    private String sfktk;
    private String sfkfsj;
    private String sfjk;
    private Object kfxz;

    /**
     * Each getter returns the stored reference itself. A mutable value placed by a setter, such as
     * a list or map, can therefore be altered by the caller, and the change is seen by every later
     * reader of this instance.
     */
    public String getKcid() {
        return kcid;
    }

    /**
     * Each setter overwrites the field unconditionally and accepts null. Calling setKcid(null)
     * after setKcid("a") leaves getKcid() returning null, and any second call simply replaces the
     * first value.
     */
    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getKcjs() {
        return kcjs;
    }

    public void setKcjs(String kcjs) {
        this.kcjs = kcjs;
    }

    public String getKcfm() {
        return kcfm;
    }

    public void setKcfm(String kcfm) {
        this.kcfm = kcfm;
    }

    /**
     * Accessors for Object-typed fields pass the value through untouched. For example, setSsxk(5)
     * followed by getSsxk() yields the boxed Integer 5, which a caller expecting a String must
     * convert with String.valueOf rather than cast.
     */
    public Object getSsxk() {
        return ssxk;
    }

    public void setSsxk(Object ssxk) {
        this.ssxk = ssxk;
    }

    public Object getSsyx() {
        return ssyx;
    }

    public void setSsyx(Object ssyx) {
        this.ssyx = ssyx;
    }

    public Object getKclx() {
        return kclx;
    }

    public void setKclx(Object kclx) {
        this.kclx = kclx;
    }

    public Object getZydl() {
        return zydl;
    }

    public void setZydl(Object zydl) {
        this.zydl = zydl;
    }

    public Object getKc() {
        return kc;
    }

    public void setKc(Object kc) {
        this.kc = kc;
    }

    public Object getSszy() {
        return sszy;
    }

    public void setSszy(Object sszy) {
        this.sszy = sszy;
    }

    public Object getXf() {
        return xf;
    }

    public void setXf(Object xf) {
        this.xf = xf;
    }

    public Object getKcsyxd() {
        return kcsyxd;
    }

    public void setKcsyxd(Object kcsyxd) {
        this.kcsyxd = kcsyxd;
    }

    public Object getPh() {
        return ph;
    }

    public void setPh(Object ph) {
        this.ph = ph;
    }

    public Object getShr() {
        return shr;
    }

    public void setShr(Object shr) {
        this.shr = shr;
    }

    public Object getShsj() {
        return shsj;
    }

    public void setShsj(Object shsj) {
        this.shsj = shsj;
    }

    public Object getTjr() {
        return tjr;
    }

    public void setTjr(Object tjr) {
        this.tjr = tjr;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getFmlx() {
        return fmlx;
    }

    public void setFmlx(String fmlx) {
        this.fmlx = fmlx;
    }

    public String getKczt() {
        return kczt;
    }

    public void setKczt(String kczt) {
        this.kczt = kczt;
    }

    public Object getKcpx() {
        return kcpx;
    }

    public void setKcpx(Object kcpx) {
        this.kcpx = kcpx;
    }

    public Object getZjkfsz() {
        return zjkfsz;
    }

    public void setZjkfsz(Object zjkfsz) {
        this.zjkfsz = zjkfsz;
    }

    public Object getNd() {
        return nd;
    }

    public void setNd(Object nd) {
        this.nd = nd;
    }

    public String getSfkxstk() {
        return sfkxstk;
    }

    public void setSfkxstk(String sfkxstk) {
        this.sfkxstk = sfkxstk;
    }

    public Object getDjl() {
        return djl;
    }

    public void setDjl(Object djl) {
        this.djl = djl;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public Object getSfktl() {
        return sfktl;
    }

    public void setSfktl(Object sfktl) {
        this.sfktl = sfktl;
    }

    public Object getCclj() {
        return cclj;
    }

    public void setCclj(Object cclj) {
        this.cclj = cclj;
    }

    public Object getSpmc() {
        return spmc;
    }

    public void setSpmc(Object spmc) {
        this.spmc = spmc;
    }

    public Object getAuthKey() {
        return authKey;
    }

    public void setAuthKey(Object authKey) {
        this.authKey = authKey;
    }

    public Object getSplj() {
        return splj;
    }

    public void setSplj(Object splj) {
        this.splj = splj;
    }

    public Object getSptp() {
        return sptp;
    }

    public void setSptp(Object sptp) {
        this.sptp = sptp;
    }

    public Object getSsxx() {
        return ssxx;
    }

    public void setSsxx(Object ssxx) {
        this.ssxx = ssxx;
    }

    public Object getSsxxmc() {
        return ssxxmc;
    }

    public void setSsxxmc(Object ssxxmc) {
        this.ssxxmc = ssxxmc;
    }

    public String getZjs() {
        return zjs;
    }

    public void setZjs(String zjs) {
        this.zjs = zjs;
    }

    public String getTls() {
        return tls;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public String getBjs() {
        return bjs;
    }

    public void setBjs(String bjs) {
        this.bjs = bjs;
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

    public Object getQx() {
        return qx;
    }

    public void setQx(Object qx) {
        this.qx = qx;
    }

    public Object getTplj() {
        return tplj;
    }

    public void setTplj(Object tplj) {
        this.tplj = tplj;
    }

    public Object getKcfmapp() {
        return kcfmapp;
    }

    public void setKcfmapp(Object kcfmapp) {
        this.kcfmapp = kcfmapp;
    }

    public Object getXkflag() {
        return xkflag;
    }

    public void setXkflag(Object xkflag) {
        this.xkflag = xkflag;
    }

    public Object getSfkxsxk() {
        return sfkxsxk;
    }

    public void setSfkxsxk(Object sfkxsxk) {
        this.sfkxsxk = sfkxsxk;
    }

    public Object getSfzj() {
        return sfzj;
    }

    public void setSfzj(Object sfzj) {
        this.sfzj = sfzj;
    }

    public Object getSfjs() {
        return sfjs;
    }

    public void setSfjs(Object sfjs) {
        this.sfjs = sfjs;
    }

    public Object getZjqx() {
        return zjqx;
    }

    public void setZjqx(Object zjqx) {
        this.zjqx = zjqx;
    }

    public Object getJsqx() {
        return jsqx;
    }

    public void setJsqx(Object jsqx) {
        this.jsqx = jsqx;
    }

    public Object getBjmc() {
        return bjmc;
    }

    public void setBjmc(Object bjmc) {
        this.bjmc = bjmc;
    }

    public Object getSfmrbj() {
        return sfmrbj;
    }

    public void setSfmrbj(Object sfmrbj) {
        this.sfmrbj = sfmrbj;
    }

    public Object getBjxx() {
        return bjxx;
    }

    public void setBjxx(Object bjxx) {
        this.bjxx = bjxx;
    }

    public Object getXkrs() {
        return xkrs;
    }

    public void setXkrs(Object xkrs) {
        this.xkrs = xkrs;
    }

    public Object getBanner() {
        return banner;
    }

    public void setBanner(Object banner) {
        this.banner = banner;
    }

    public Object getKcbqybn1() {
        return kcbqybn1;
    }

    public void setKcbqybn1(Object kcbqybn1) {
        this.kcbqybn1 = kcbqybn1;
    }

    public Object getKcbqybn2() {
        return kcbqybn2;
    }

    public void setKcbqybn2(Object kcbqybn2) {
        this.kcbqybn2 = kcbqybn2;
    }

    public Object getMblx() {
        return mblx;
    }

    public void setMblx(Object mblx) {
        this.mblx = mblx;
    }

    public Object getBqyys() {
        return bqyys;
    }

    public void setBqyys(Object bqyys) {
        this.bqyys = bqyys;
    }

    public Object getBqykhbz() {
        return bqykhbz;
    }

    public void setBqykhbz(Object bqykhbz) {
        this.bqykhbz = bqykhbz;
    }

    public Object getXh() {
        return xh;
    }

    public void setXh(Object xh) {
        this.xh = xh;
    }

    /**
     * bjdm is typed String, unlike bjmc and bjxx above it, so its value can be assigned directly
     * to a String variable without a cast.
     */
    public String getBjdm() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public Object getZjgs() {
        return zjgs;
    }

    public void setZjgs(Object zjgs) {
        this.zjgs = zjgs;
    }

    public Object getSpgs() {
        return spgs;
    }

    public void setSpgs(Object spgs) {
        this.spgs = spgs;
    }

    public Object getCstgs() {
        return cstgs;
    }

    public void setCstgs(Object cstgs) {
        this.cstgs = cstgs;
    }

    public Object getKcqzsz() {
        return kcqzsz;
    }

    public void setKcqzsz(Object kcqzsz) {
        this.kcqzsz = kcqzsz;
    }

    public Object getZjjsList() {
        return zjjsList;
    }

    public void setZjjsList(Object zjjsList) {
        this.zjjsList = zjjsList;
    }

    public Object getJsxm() {
        return jsxm;
    }

    public void setJsxm(Object jsxm) {
        this.jsxm = jsxm;
    }

    public Object getSfgd() {
        return sfgd;
    }

    public void setSfgd(Object sfgd) {
        this.sfgd = sfgd;
    }

    /**
     * xksj, sfkk, sfgjjpk and sfzskc are plain String values. Comparisons on them should use
     * equals, not ==, because the stored references are whatever the setter was given.
     */
    public String getXksj() {
        return xksj;
    }

    public void setXksj(String xksj) {
        this.xksj = xksj;
    }

    public String getSfkk() {
        return sfkk;
    }

    public void setSfkk(String sfkk) {
        this.sfkk = sfkk;
    }

    public String getSfgjjpk() {
        return sfgjjpk;
    }

    public void setSfgjjpk(String sfgjjpk) {
        this.sfgjjpk = sfgjjpk;
    }

    public String getSfzskc() {
        return sfzskc;
    }

    public void setSfzskc(String sfzskc) {
        this.sfzskc = sfzskc;
    }

    /**
     * kskfsj through dqbj are typed Object, so the same instanceof check applies before any of
     * them is used as a specific type.
     */
    public Object getKskfsj() {
        return kskfsj;
    }

    public void setKskfsj(Object kskfsj) {
        this.kskfsj = kskfsj;
    }

    public Object getJskfsj() {
        return jskfsj;
    }

    public void setJskfsj(Object jskfsj) {
        this.jskfsj = jskfsj;
    }

    public Object getZskfsj() {
        return zskfsj;
    }

    public void setZskfsj(Object zskfsj) {
        this.zskfsj = zskfsj;
    }

    public Object getZsjssj() {
        return zsjssj;
    }

    public void setZsjssj(Object zsjssj) {
        this.zsjssj = zsjssj;
    }

    public Object getZssfkf() {
        return zssfkf;
    }

    public void setZssfkf(Object zssfkf) {
        this.zssfkf = zssfkf;
    }

    public Object getDqbj() {
        return dqbj;
    }

    public void setDqbj(Object dqbj) {
        this.dqbj = dqbj;
    }

    /**
     * sfkjcj, sfktk, sfkfsj and sfjk return String and are null until set. Comparing against a
     * literal in the form "x".equals(getSfjk()) avoids a NullPointerException when the value was
     * never assigned.
     */
    public String getSfkjcj() {
        return sfkjcj;
    }

    public void setSfkjcj(String sfkjcj) {
        this.sfkjcj = sfkjcj;
    }

    public String getSfktk() {
        return sfktk;
    }

    public void setSfktk(String sfktk) {
        this.sfktk = sfktk;
    }

    public String getSfkfsj() {
        return sfkfsj;
    }

    public void setSfkfsj(String sfkfsj) {
        this.sfkfsj = sfkfsj;
    }

    public String getSfjk() {
        return sfjk;
    }

    public void setSfjk(String sfjk) {
        this.sfjk = sfjk;
    }

    /**
     * kfxz has the last accessor pair. The class has no other way to expose a field's value, so a
     * new field needs both a getter and a setter in this same style.
     */
    public Object getKfxz() {
        return kfxz;
    }

    public void setKfxz(Object kfxz) {
        this.kfxz = kfxz;
    }
}
