/*
 * Serializable holder of six String fields with plain getters and setters. Nothing is defaulted or
 * checked, so unset fields read as null. Because every field is a String, instances can be written
 * with Java serialization without further work.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import java.io.Serializable;

public class KcqkEntity implements Serializable
{
    private String cstgs;
    /**
     * kcid and kcmc use the same names and String type as the fields of the same names in
     * KcEntity.
     */
    private String kcid;
    private String kcmc;
    private String spgs;
    private String xf;
    private String zjgs;

    public String getCstgs()
    {
        return cstgs;
    }

    public void setCstgs(String cstgs)
    {
        this.cstgs = cstgs;
    }

    public String getKcid()
    {
        return kcid;
    }

    public void setKcid(String kcid)
    {
        this.kcid = kcid;
    }

    public String getKcmc()
    {
        return kcmc;
    }

    public void setKcmc(String kcmc)
    {
        this.kcmc = kcmc;
    }

    public String getSpgs()
    {
        return spgs;
    }

    public void setSpgs(String spgs)
    {
        this.spgs = spgs;
    }

    public String getXf()
    {
        return xf;
    }

    public void setXf(String xf)
    {
        this.xf = xf;
    }

    public String getZjgs()
    {
        return zjgs;
    }

    public void setZjgs(String zjgs)
    {
        this.zjgs = zjgs;
    }
}
