/*
 * No constructor or setter assigns these private fields, so only reflective filling from the reply
 * sets them; each field name must stay identical to its key there.
 */
package com.tallefen.bjgxyzkcgx.module.user;

/**
 * The logged-in user as loginUrl returns it in "result".
 */
public class UserBean {

    private String yhdm;
    private String xm;
    private String jsdm;
    private String yhlx;
    private String tx;
    private String mrjs;
    private String jsmc;
    private String dlzylj;

    /**
     * Each getter returns null when its key was missing from the reply.
     */
    public String getYhdm() {
        return yhdm;
    }

    public String getXm() {
        return xm;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getYhlx() {
        return yhlx;
    }

    public String getTx() {
        return tx;
    }

    public String getMrjs() {
        return mrjs;
    }

    public String getJsmc() {
        return jsmc;
    }

    public String getDlzylj() {
        return dlzylj;
    }
}
