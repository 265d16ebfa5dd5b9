/*
 * Plain holder of five uppercase String fields. The setters take lowercase parameter names but
 * write the uppercase fields directly. Nothing is defaulted, so unset values read as null.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class MapSqEntity
{
    /**
     * KCDM and ZJDM use the same names as String fields in CourseTlBean and ZjMapEntity.
     */
    private String KCDM;
    private String PC;
    private String SQID;
    private String XH;
    private String ZJDM;

    public String getKCDM()
    {
        return KCDM;
    }

    public void setKCDM(String kcdm)
    {
        this.KCDM = kcdm;
    }

    public String getPC()
    {
        return PC;
    }

    public void setPC(String pc)
    {
        this.PC = pc;
    }

    public String getSQID()
    {
        return SQID;
    }

    public void setSQID(String sqid)
    {
        this.SQID = sqid;
    }

    public String getXH()
    {
        return XH;
    }

    public void setXH(String xh)
    {
        this.XH = xh;
    }

    public String getZJDM()
    {
        return ZJDM;
    }

    public void setZJDM(String zjdm)
    {
        this.ZJDM = zjdm;
    }
}
