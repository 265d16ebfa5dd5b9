/*
 * Plain holder of eight uppercase String fields whose setters take lowercase parameter names. Six
 * getters return the raw field, which is null until set. getLEFZJFSFS and getRIGZJFSFS map null to
 * "", so callers of those two never see null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class ZjMapEntity
{
    /**
     * The getters for FZJDM, LEFZJDM and RIGZJDM have no fallback, so each returns null until its
     * setter is called.
     */
    private String FZJDM;
    private String KCDM;
    private String LEFZJDM;
    /**
     * LEFZJFSFS and RIGZJFSFS are still stored as null when null is set. Only their getters
     * substitute "", so code reading the fields directly sees null.
     */
    private String LEFZJFSFS;
    private String RIGZJDM;
    private String RIGZJFSFS;
    private String ZJDM;
    private String ZJMC;

    public String getFZJDM()
    {
        return FZJDM;
    }

    public void setFZJDM(String fzjdm)
    {
        this.FZJDM = fzjdm;
    }

    public String getKCDM()
    {
        return KCDM;
    }

    public void setKCDM(String kcdm)
    {
        this.KCDM = kcdm;
    }

    public String getZJDM()
    {
        return ZJDM;
    }

    public void setZJDM(String zjdm)
    {
        this.ZJDM = zjdm;
    }

    public String getZJMC()
    {
        return ZJMC;
    }

    public void setZJMC(String zjmc)
    {
        this.ZJMC = zjmc;
    }

    public String getLEFZJDM()
    {
        return LEFZJDM;
    }

    public void setLEFZJDM(String lefzjdm)
    {
        this.LEFZJDM = lefzjdm;
    }

    public String getRIGZJDM()
    {
        return RIGZJDM;
    }

    public void setRIGZJDM(String rigzjdm)
    {
        this.RIGZJDM = rigzjdm;
    }

    public String getLEFZJFSFS()
    {
        return LEFZJFSFS == null ? "" : LEFZJFSFS;
    }

    public void setLEFZJFSFS(String lefzjfsfs)
    {
        this.LEFZJFSFS = lefzjfsfs;
    }

    public String getRIGZJFSFS()
    {
        return RIGZJFSFS == null ? "" : RIGZJFSFS;
    }

    public void setRIGZJFSFS(String rigzjfsfs)
    {
        this.RIGZJFSFS = rigzjfsfs;
    }
}
