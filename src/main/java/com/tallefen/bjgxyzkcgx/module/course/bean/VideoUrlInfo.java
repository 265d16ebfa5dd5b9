/*
 * Plain holder of four uppercase String fields with direct getters and setters. Nothing is
 * defaulted, so each field reads as null until set.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class VideoUrlInfo {

    /**
     * CCLJ shares its name, in uppercase, with the cclj fields of KcEntity and KczwInfo, and ZJDM
     * shares its name with the ZJDM field of ZjMapEntity.
     */
    private String CCLJ;
    private String SPDM;
    private String SPMC;
    private String ZJDM;

    public String getCCLJ() {
        return CCLJ;
    }

    public void setCCLJ(String CCLJ) {
        this.CCLJ = CCLJ;
    }

    public String getSPDM() {
        return SPDM;
    }

    public void setSPDM(String SPDM) {
        this.SPDM = SPDM;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

    public String getZJDM() {
        return ZJDM;
    }

    public void setZJDM(String ZJDM) {
        this.ZJDM = ZJDM;
    }
}
