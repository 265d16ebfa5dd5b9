/*
 * Holds one course's score breakdown as plain strings: a score and a description for visits,
 * course participation, course video, exams, discussion and homework, plus raw values such as
 * visit count, total study time and reply count. No method converts, validates or computes
 * anything, and each getter returns exactly what its setter last stored. The six score fields
 * fwsqz, kccyqz, kcspqz, ksqz, tlqz and zyqz start as "0", so a reader sees a zero score before
 * anything is set. Every other field starts as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.score;

/**
 * @ClassName KcqzEntity
 */
public class KcqzEntity {

    /**
     * Numeric-looking values are kept as String, so callers must parse them themselves and handle
     * null, empty or non-numeric text.
     */
    private String fwcs;//访问次数
    /**
     * The "0" default only holds until a setter runs; calling setFwsqz(null) replaces it with
     * null, and the same applies to the other fields that default to "0".
     */
    private String fwsqz = "0";//访问分
    private String fwsqz_ms;//访问描述
    private String kccyqz = "0";// 课程参与分
    private String kccyqz_ms;// 课程参与描述
    private String kcdm;// 课程代码
    private String kcspqz = "0";// 课程视频分
    private String kcspqz_ms;// 课程视频描述
    private String ksqz = "0";// 考试分
    private String ksqz_ms;// 考试描述
    /**
     * Unlike the discussion score tlqz, tldf has no "0" default and reads null until set.
     */
    private String tldf;// 课程讨论得分
    private String tlqz = "0";// 讨论分
    private String tlqz_ms;// 讨论描述
    /**
     * ydqz and zbqz have no default, so they read null until set, unlike the score fields
     * initialised to "0".
     */
    private String ydqz;//学习进度分
    private String ydzsc;//学习时长
    private String zbhfzs;//回复总数
    private String zbqz;//群组分
    /**
     * Description paired with the homework score zyqz; its accessors keep this spelling,
     * getZyqx_ms and setZyqx_ms.
     */
    private String zyqx_ms;//作业描述
    private String zyqz = "0";//作业分

    public String getFwcs() {
        return fwcs;
    }

    public void setFwcs(String fwcs) {
        this.fwcs = fwcs;
    }

    public String getFwsqz() {
        return fwsqz;
    }

    public void setFwsqz(String fwsqz) {
        this.fwsqz = fwsqz;
    }

    public String getKccyqz() {
        return kccyqz;
    }

    public void setKccyqz(String kccyqz) {
        this.kccyqz = kccyqz;
    }

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getKcspqz() {
        return kcspqz;
    }

    public void setKcspqz(String kcspqz) {
        this.kcspqz = kcspqz;
    }

    public String getKsqz() {
        return ksqz;
    }

    public void setKsqz(String ksqz) {
        this.ksqz = ksqz;
    }

    public String getTldf() {
        return tldf;
    }

    public void setTldf(String tldf) {
        this.tldf = tldf;
    }

    public String getTlqz() {
        return tlqz;
    }

    public void setTlqz(String tlqz) {
        this.tlqz = tlqz;
    }

    public String getYdqz() {
        return ydqz;
    }

    public void setYdqz(String ydqz) {
        this.ydqz = ydqz;
    }

    public String getYdzsc() {
        return ydzsc;
    }

    public void setYdzsc(String ydzsc) {
        this.ydzsc = ydzsc;
    }

    public String getZbhfzs() {
        return zbhfzs;
    }

    public void setZbhfzs(String zbhfzs) {
        this.zbhfzs = zbhfzs;
    }

    public String getZbqz() {
        return zbqz;
    }

    public void setZbqz(String zbqz) {
        this.zbqz = zbqz;
    }

    public String getZyqz() {
        return zyqz;
    }

    public void setZyqz(String zyqz) {
        this.zyqz = zyqz;
    }

    public String getFwsqz_ms() {
        return fwsqz_ms;
    }

    public void setFwsqz_ms(String fwsqz_ms) {
        this.fwsqz_ms = fwsqz_ms;
    }

    public String getKcspqz_ms() {
        return kcspqz_ms;
    }

    public void setKcspqz_ms(String kcspqz_ms) {
        this.kcspqz_ms = kcspqz_ms;
    }

    public String getKccyqz_ms() {
        return kccyqz_ms;
    }

    public void setKccyqz_ms(String kccyqz_ms) {
        this.kccyqz_ms = kccyqz_ms;
    }

    public String getTlqz_ms() {
        return tlqz_ms;
    }

    public void setTlqz_ms(String tlqz_ms) {
        this.tlqz_ms = tlqz_ms;
    }

    public String getZyqx_ms() {
        return zyqx_ms;
    }

    public void setZyqx_ms(String zyqx_ms) {
        this.zyqx_ms = zyqx_ms;
    }

    public String getKsqz_ms() {
        return ksqz_ms;
    }

    public void setKsqz_ms(String ksqz_ms) {
        this.ksqz_ms = ksqz_ms;
    }
}
