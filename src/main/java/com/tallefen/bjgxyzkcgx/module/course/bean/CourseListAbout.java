/*
 * Holds thirteen string fields with plain getters and setters and no defaults, so every value is
 * null until set. toString prints every field in declaration order and quotes each value: for
 * example, tjr set to "a" shows tjr='a', and an unset tjr shows tjr='null'.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class CourseListAbout {
    private String tjr;
    private String kczt;
    private String kcmc;
    private String sfpx;
    private String kcid;
    private String xxdm;
    private String yxdm;
    private String xkdm;
    private String zydm;
    private String pxzt;
    private String pcid;
    private String xsmc;
    private String sfzj;

    public String getTjr() {
        return tjr;
    }

    public void setTjr(String tjr) {
        this.tjr = tjr;
    }

    public String getKczt() {
        return kczt;
    }

    public void setKczt(String kczt) {
        this.kczt = kczt;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getSfpx() {
        return sfpx;
    }

    public void setSfpx(String sfpx) {
        this.sfpx = sfpx;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getXxdm() {
        return xxdm;
    }

    /**
     * toString sits between the xxdm getter and setter. Its position has no effect on behaviour.
     */
    @Override
    public String toString() {
        // The output has the form CourseListAbout{tjr='…', kczt='…', …, sfzj='…'}. Values are
        // inserted without escaping, so a value that contains a quote or comma cannot be told
        // apart from the separators.
        return "CourseListAbout{" +
                "tjr='" + tjr + '\'' +
                ", kczt='" + kczt + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", sfpx='" + sfpx + '\'' +
                ", kcid='" + kcid + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", yxdm='" + yxdm + '\'' +
                ", xkdm='" + xkdm + '\'' +
                ", zydm='" + zydm + '\'' +
                ", pxzt='" + pxzt + '\'' +
                ", pcid='" + pcid + '\'' +
                ", xsmc='" + xsmc + '\'' +
                ", sfzj='" + sfzj + '\'' +
                '}';
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public String getYxdm() {
        return yxdm;
    }

    public void setYxdm(String yxdm) {
        this.yxdm = yxdm;
    }

    public String getXkdm() {
        return xkdm;
    }

    public void setXkdm(String xkdm) {
        this.xkdm = xkdm;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getPxzt() {
        return pxzt;
    }

    public void setPxzt(String pxzt) {
        this.pxzt = pxzt;
    }

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public String getXsmc() {
        return xsmc;
    }

    public void setXsmc(String xsmc) {
        this.xsmc = xsmc;
    }

    public String getSfzj() {
        return sfzj;
    }

    public void setSfzj(String sfzj) {
        this.sfzj = sfzj;
    }
}
