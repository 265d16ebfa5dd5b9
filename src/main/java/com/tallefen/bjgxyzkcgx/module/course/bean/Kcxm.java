/*
 * Plain holder of four String fields, kcid plus three kcxm-prefixed ones, with direct getters and
 * setters and no defaults, so unset fields read as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class Kcxm {
    /**
     * Same name and type as the kcid fields of KcEntity and KcqkEntity.
     */
    private String kcid;
    private String kcxmid;
    private String kcxmmc;
    private String kcxmnr;

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getKcxmid() {
        return kcxmid;
    }

    public void setKcxmid(String kcxmid) {
        this.kcxmid = kcxmid;
    }

    public String getKcxmmc() {
        return kcxmmc;
    }

    public void setKcxmmc(String kcxmmc) {
        this.kcxmmc = kcxmmc;
    }

    public String getKcxmnr() {
        return kcxmnr;
    }

    public void setKcxmnr(String kcxmnr) {
        this.kcxmnr = kcxmnr;
    }
}
