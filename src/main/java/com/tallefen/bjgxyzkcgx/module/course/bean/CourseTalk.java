/*
 * Holds twelve upper-case fields (ten strings and two ints) plus a list wdTp and a string wdWb,
 * each with a bare getter and setter. The ints ORDERNUMBER and WDPLS default to 0 when unset, and
 * the strings and the list default to null. No getter substitutes a value or converts a type, so
 * callers must handle null for every non-int field.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import java.util.List;

public class CourseTalk {

    private String CJR;
    private String KCDM;
    private String WDNR;
    private String WDDZS;
    private int ORDERNUMBER;
    private String DZID;
    private String CJSJ;
    private int WDPLS;
    private String WDBT;
    private String CJRXM;
    private String WDID;
    private String CJRTX;

    /**
     * getWdTp returns the same list reference that was passed to setWdTp. Any change a caller
     * makes to that list also changes what this object holds.
     */
    private List<String> wdTp;//图片

    public String getWdWb() {
        return wdWb;
    }

    public void setWdWb(String wdWb) {
        this.wdWb = wdWb;
    }

    public List<String> getWdTp() {
        return wdTp;
    }

    public void setWdTp(List<String> wdTp) {
        this.wdTp = wdTp;
    }

    /**
     * wdWb is declared after its accessors. Field order has no effect on behaviour.
     */
    private String wdWb;//文件

    public String getDZID() {
        return DZID;
    }

    public void setDZID(String DZID) {
        this.DZID = DZID;
    }

    public String getCJR() {
        return CJR;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
    }

    public String getCJRTX() {
        return CJRTX;
    }

    public void setCJRTX(String CJRTX) {
        this.CJRTX = CJRTX;
    }

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getKCDM() {
        return KCDM;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public int getORDERNUMBER() {
        return ORDERNUMBER;
    }

    public void setORDERNUMBER(int ORDERNUMBER) {
        this.ORDERNUMBER = ORDERNUMBER;
    }

    public String getWDBT() {
        return WDBT;
    }

    public void setWDBT(String WDBT) {
        this.WDBT = WDBT;
    }

    public String getWDDZS() {
        return WDDZS;
    }

    public void setWDDZS(String WDDZS) {
        this.WDDZS = WDDZS;
    }

    public String getWDID() {
        return WDID;
    }

    public void setWDID(String WDID) {
        this.WDID = WDID;
    }

    public String getWDNR() {
        return WDNR;
    }

    public void setWDNR(String WDNR) {
        this.WDNR = WDNR;
    }

    public int getWDPLS() {
        return WDPLS;
    }

    public void setWDPLS(int WDPLS) {
        this.WDPLS = WDPLS;
    }
}
