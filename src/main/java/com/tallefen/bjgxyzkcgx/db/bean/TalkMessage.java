/*
 * Maps one chat message row of the tb_mooc_talkmessage table for ORMLite, and also carries two
 * fields that are kept only in memory. Each string getter turns a null field into an empty string,
 * so callers reading through getters never receive null, while toString prints the raw fields.
 * TalkMessageDao reads and updates rows by the uid column, groups them by talkid, and changes
 * issuccess, timeShow, cjsj, xxnr and qdText in place.
 */
package com.tallefen.bjgxyzkcgx.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_mooc_talkmessage")
public class TalkMessage implements Serializable{

    /**
     * Assigned by the database on insert; ORMLite writes the generated value back into this field
     * after create, so it stays 0 on an object that was never stored.
     */
    @DatabaseField(generatedId = true,unique = true)
    private int id ;//自增序列

    @DatabaseField(columnName = "xxfsr")
    private String xxfsr;//消息发送人

    @DatabaseField(columnName = "xxjsr")
    private String xxjsr;//消息接收人

    @DatabaseField(columnName = "fsrxm")
    private String fsrxm;//发送人姓名

    @DatabaseField(columnName = "jsrxm")
    private String jsrxm;//接收人姓名

    @DatabaseField(columnName = "cjsj")
    private String cjsj;//创建时间

    @DatabaseField(columnName = "sfqz")
    private String sfqz;

    @DatabaseField(columnName = "qzdm")
    private String qzdm;//群组代码

    @DatabaseField(columnName = "xxnr")
    private String xxnr;//消息内容

    @DatabaseField(columnName = "picUrl")
    private String picUrl;//图片路径

    @DatabaseField(columnName = "talkid")
    private String talkid;//会话id

    /**
     * Stored as an int with no initial value, so an unset message has type 0.
     */
    @DatabaseField(columnName = "itemType")
    private int itemType;//消息类型

    @DatabaseField(columnName = "fsrtx")
    private String fsrtx;//发送人头像

    @DatabaseField(columnName = "uid")
    private String uid;//消息id

    /**
     * Starts as "1"; TalkMessageDao.markFailed writes "0" into this column for a given uid.
     */
    @DatabaseField(columnName = "issuccess")
    private String issuccess = "1";//发送是否成功

    /**
     * Starts as "0"; TalkMessageDao.markTimeShown writes "1" for a given uid.
     */
    @DatabaseField(columnName = "timeShow")
    private String timeShow = "0";//发送时间是否显示

    /**
     * Added by AppDbHelper.onUpgrade for databases created at an older version;
     * TalkMessageDao.markSigned expects it to contain the R.string.qdtext text and replaces
     * whatever follows its first match with "1".
     */
    @DatabaseField(columnName = "qdText")
    private String qdText;

    /**
     * Not annotated with DatabaseField, so neither this nor updateProgress is stored in the table;
     * both still take part in Java serialization because they are not transient.
     */
    private boolean startAnim = false;//发送动画

    private String updateProgress = "0%";//发送图片更新进度

    public String getTimeShow() {
        // Returns an empty string only if null was set explicitly, since the field starts as "0".
        return timeShow == null ? "" : timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getXxfsr() {
        return xxfsr == null?"":xxfsr;
    }

    public void setXxfsr(String xxfsr) {
        this.xxfsr = xxfsr;
    }

    public String getXxjsr() {
        return xxjsr == null?"":xxjsr;
    }

    public void setXxjsr(String xxjsr) {
        this.xxjsr = xxjsr;
    }

    public String getCjsj() {
        return cjsj == null?"":cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getSfqz() {
        return sfqz==null?"":sfqz;
    }

    public void setSfqz(String sfqz) {
        this.sfqz = sfqz;
    }

    public String getQzdm() {
        return qzdm==null?"":qzdm;
    }

    public void setQzdm(String qzdm) {
        this.qzdm = qzdm;
    }

    public String getXxnr() {
        return xxnr==null?"":xxnr;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }

    public String getTalkid() {
        return talkid==null?"":talkid;
    }

    public void setTalkid(String talkid) {
        this.talkid = talkid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFsrxm() {
        return fsrxm==null?"":fsrxm;
    }

    public void setFsrxm(String fsrxm) {
        this.fsrxm = fsrxm;
    }

    public String getJsrxm() {
        return jsrxm==null?"":jsrxm;
    }

    public void setJsrxm(String jsrxm) {
        this.jsrxm = jsrxm;
    }

    public String getPicUrl() {
        return picUrl==null?"":picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setFsrtx(String fsrtx) {
        this.fsrtx = fsrtx;
    }

    public String getFsrtx() {
        return fsrtx==null?"":fsrtx;
    }

    public void setIssuccess(String issuccess) {
        this.issuccess = issuccess;
    }

    public String getIssuccess() {
        return issuccess==null?"":issuccess;
    }

    public String getUid() {
        return uid==null?"":uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getQdText() {
        // Empty for rows stored before the column existed, because the added column holds null for
        // them.
        return qdText==null?"":qdText;
    }

    public void setQdText(String qdText) {
        this.qdText = qdText;
    }

    public void setStartAnim(boolean startAnim) {
        this.startAnim = startAnim;
    }

    public boolean isStartAnim() {
        return startAnim;
    }

    public String getUpdateProgress() {
        return updateProgress==null?"":updateProgress;
    }

    public void setUpdateProgress(String updateProgress) {
        this.updateProgress = updateProgress;
    }

    @Override
    public String toString() {
        // Leaves out qdText, startAnim and updateProgress, and prints null fields as null rather
        // than the empty string the getters give.
        return "TalkMessage{" +
                "id=" + id +
                ", xxfsr='" + xxfsr + '\'' +
                ", xxjsr='" + xxjsr + '\'' +
                ", fsrxm='" + fsrxm + '\'' +
                ", jsrxm='" + jsrxm + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", sfqz='" + sfqz + '\'' +
                ", qzdm='" + qzdm + '\'' +
                ", xxnr='" + xxnr + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", talkid='" + talkid + '\'' +
                ", itemType=" + itemType +
                ", fsrtx='" + fsrtx + '\'' +
                ", uid='" + uid + '\'' +
                ", issuccess='" + issuccess + '\'' +
                ", timeShow='" + timeShow + '\'' +
                '}';
    }
}
