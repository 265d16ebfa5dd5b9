/*
 * Holds one entry in the message list. Its item_type is one of the int constants declared here,
 * set through the only constructor. TLZID, TLZMC and XXMDR start as ""; the other String fields
 * start as null. Only getMsgCount and getWDTS turn null into "". toString prints the raw fields,
 * so it can show "null" where a getter would return "".
 */
package com.tallefen.bjgxyzkcgx.module.message.bean;

public class MessageInfo {
    /**
     * The type codes are 1 to 6 and all distinct. class_group1 is 6, numbered after single (5)
     * even though it is declared next to class_group (3).
     */
    public static final int notification = 1;
    public static final int reply = 2;
    public static final int class_group = 3;
    public static final int class_group1 = 6;
    public static final int diy_group = 4;
    public static final int single = 5;
    private int item_type;
    private String msgCount;
    private String TLZID="";
    private String TLZMC="";
    private String XXMDR="";

    private String FSSJ;
    private String SFQZ;
    private String XM;
    private String XSYH;
    private String XXNR;
    private String YHTX;
    private String WDTS;

    /**
     * The only constructor requires a type, so every instance starts with item_type set.
     * setItem_type can later store any int, because nothing checks it against the constants.
     */
    public MessageInfo(int item_type) {
        this.item_type = item_type;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * msgCount has no initial value, so this getter turns a never-set count into "".
     */
    public String getMsgCount() {
        return this.msgCount == null ? "" : this.msgCount;
    }

    public void setTLZID(String value) {
        this.TLZID = value;
    }

    /**
     * TLZID starts as "", but setTLZID(null) makes this getter return null.
     */
    public String getTLZID() {
        return this.TLZID;
    }

    public void setTLZMC(String value) {
        this.TLZMC = value;
    }

    public String getTLZMC() {
        return this.TLZMC;
    }

    public void setXXMDR(String value) {
        this.XXMDR = value;
    }

    public String getXXMDR() {
        return this.XXMDR;
    }

    public void setFSSJ(String value) {
        this.FSSJ = value;
    }

    public String getFSSJ() {
        return this.FSSJ;
    }

    public void setSFQZ(String value) {
        this.SFQZ = value;
    }

    public String getSFQZ() {
        return this.SFQZ;
    }

    public void setXM(String value) {
        this.XM = value;
    }

    public String getXM() {
        return this.XM;
    }

    public void setXSYH(String value) {
        this.XSYH = value;
    }

    public String getXSYH() {
        return this.XSYH;
    }

    public void setXXNR(String value) {
        this.XXNR = value;
    }

    public String getXXNR() {
        return this.XXNR;
    }

    public void setYHTX(String value) {
        this.YHTX = value;
    }

    public String getYHTX() {
        return this.YHTX;
    }

    public void setWDTS(String value) {
        this.WDTS = value;
    }

    public String getWDTS() {
        return this.WDTS == null ? "" : this.WDTS;
    }

    @Override
    public String toString() {
        // Fields are read directly rather than through getters, so an unset msgCount prints as
        // msgCount='null' while getMsgCount() returns "".
        return "MessageInfo{" +
                "item_type=" + item_type +
                ", msgCount='" + msgCount + '\'' +
                ", TLZID='" + TLZID + '\'' +
                ", TLZMC='" + TLZMC + '\'' +
                ", XXMDR='" + XXMDR + '\'' +
                ", FSSJ='" + FSSJ + '\'' +
                ", SFQZ='" + SFQZ + '\'' +
                ", XM='" + XM + '\'' +
                ", XSYH='" + XSYH + '\'' +
                ", XXNR='" + XXNR + '\'' +
                ", YHTX='" + YHTX + '\'' +
                ", WDTS='" + WDTS + '\'' +
                '}';
    }
}
