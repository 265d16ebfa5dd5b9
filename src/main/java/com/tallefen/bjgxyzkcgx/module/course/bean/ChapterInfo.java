/*
 * Carries one entry of a course outline and tells a multi-type list adapter from the
 * com.chad.library package which row layout it needs. getItemType reads fzjdm: the value "0" gives
 * CHAPTER_ZZJ (0) and any other value gives CHAPTER_FZJ (1), so fzjdm must be set before the item
 * is shown. Most fields are strings with bare accessors. Three getters turn a null field into an
 * empty string, and a nested ZjspBean list holds per-item string entries.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description：课程目录--章类实体
 */

public class ChapterInfo  implements MultiItemEntity{
    private String zjdm; //章节代码
    private String kcdm; //课程代码
    private String zjmc; //章节名称
    private String fzjdm; //父类代码
    private String cjsj; //创建时间
    private String px; //排序
    private String fsfs; //发送方式
    private String fssj; //发送时间
    private String bfzt; //布防状态
    private String sftj; //是否提交
    private String fssjpd; //发送时间判断
    private String spsl; //视频数量
    private String zysl; //作业数量
    private String xh;
    private String zjspgs; //章节视频数量
    private String zjjygs; //章节教研数量
    private String pjsl; //评价数量
    private String pjtjzt; //评价
    private String sfysp; //是否有视频
    private String djid; //点聚ID
    private String zjfm; //章节封面
    private String sptp; //视频图片
    private String lzjdm; //老章节代码

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    /**
     * Although declared after its accessors, this field is initialized at construction, so every
     * new instance reports true until setRequest(false) is called.
     */
    private boolean isRequest = true;

    public String getZjdm() {
        return zjdm;
    }

    public String getDjid() {
        return djid;
    }

    public void setZjdm(String zjdm) {
        this.zjdm = zjdm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getFzjdm() {
        return fzjdm;
    }

    public void setFzjdm(String fzjdm) {
        this.fzjdm = fzjdm;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getFsfs() {
        return fsfs;
    }

    public void setFsfs(String fsfs) {
        this.fsfs = fsfs;
    }

    public String getFssj() {
        return fssj;
    }

    public void setFssj(String fssj) {
        this.fssj = fssj;
    }

    public String getBfzt() {
        return bfzt;
    }

    public void setBfzt(String bfzt) {
        this.bfzt = bfzt;
    }

    public String getSftj() {
        return sftj;
    }

    public void setSftj(String sftj) {
        this.sftj = sftj;
    }

    public String getFssjpd() {
        return fssjpd;
    }

    public void setFssjpd(String fssjpd) {
        this.fssjpd = fssjpd;
    }

    public String getSpsl() {
        return spsl;
    }

    public void setSpsl(String spsl) {
        this.spsl = spsl;
    }

    public String getZysl() {
        return zysl;
    }

    public void setZysl(String zysl) {
        this.zysl = zysl;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getZjspgs() {
        return zjspgs;
    }

    public void setZjspgs(String zjspgs) {
        this.zjspgs = zjspgs;
    }

    public String getZjjygs() {
        return zjjygs;
    }

    public void setZjjygs(String zjjygs) {
        this.zjjygs = zjjygs;
    }

    public String getLzjdm() {
        return lzjdm;
    }

    public void setLzjdm(String lzjdm) {
        this.lzjdm = lzjdm;
    }

    public String getZjfm() {
        return zjfm;
    }

    public void setZjfm(String zjfm) {
        this.zjfm = zjfm;
    }

    public String getSfysp() {
        return sfysp;
    }

    /**
     * Returns "" in place of null so callers can display or compare the value without a null
     * check. The stored field itself stays null until set.
     */
    public String getPjtjzt() {
        return pjtjzt==null? "":pjtjzt;
    }

    public void setPjtjzt(String pjtjzt) {
        this.pjtjzt = pjtjzt;
    }

    public String getPjsl() {

        // Uses the same null-to-empty mapping as getPjtjzt.
        return pjsl==null? "": pjsl;
    }

    public void setPjsl(String pjsl) {
        this.pjsl = pjsl;
    }

    public String getSptp() {
        // Also maps null to ""; the other string getters here return null unchanged.
        return sptp==null ? "":sptp;
    }

    public void setSptp(String sptp) {
        this.sptp = sptp;
    }

    /**
     * zjsp starts null, and this class never creates an empty list for it.
     */
    private List<ZjspBean> zjsp;

    @Override
    public int getItemType() {
        // equals is called on the field, so fzjdm must be non-null when this runs. For example,
        // fzjdm "0" returns 0, while "12" or "" returns 1.
        if(getFzjdm().equals("0")){
            return CHAPTER_ZZJ;
        }else{
            return CHAPTER_FZJ;
        }
    }

    public List<ZjspBean> getZjsp() {
        return zjsp;
    }

    public void setZjsp(List<ZjspBean> zjsp) {
        this.zjsp = zjsp;
    }

    /**
     * These are the only two values getItemType returns, so an adapter must register a layout
     * under each of them.
     */
    public static final int CHAPTER_ZZJ = 0;  //主类
    public static final int CHAPTER_FZJ = 1; //附属类

    /**
     * Because it is static, an instance can be created without an enclosing ChapterInfo. It holds
     * one string, zjsplj, with bare accessors.
     */
    public static  class ZjspBean {

        private String zjsplj;

        public String getZjsplj() {
            return zjsplj;
        }

        public void setZjsplj(String zjsplj) {
            this.zjsplj = zjsplj;
        }
    }

    @Override
    public String toString() {
        // Reads the raw fields, so unset values print as null. pjsl, pjtjzt, sptp and isRequest do
        // not appear in the output.
        return "ChapterInfo{" +
                "zjdm='" + zjdm + '\'' +
                ", kcdm='" + kcdm + '\'' +
                ", zjmc='" + zjmc + '\'' +
                ", fzjdm='" + fzjdm + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", px='" + px + '\'' +
                ", fsfs='" + fsfs + '\'' +
                ", fssj='" + fssj + '\'' +
                ", bfzt='" + bfzt + '\'' +
                ", sftj='" + sftj + '\'' +
                ", fssjpd='" + fssjpd + '\'' +
                ", spsl='" + spsl + '\'' +
                ", zysl='" + zysl + '\'' +
                ", xh='" + xh + '\'' +
                ", zjspgs='" + zjspgs + '\'' +
                ", zjjygs='" + zjjygs + '\'' +
                ", sfysp='" + sfysp + '\'' +
                ", djid='" + djid + '\'' +
                ", lzjdm='" + lzjdm + '\'' +
                ", zjfm='" + zjfm + '\'' +
                ", zjsp=" + zjsp +
                '}';
    }
}
