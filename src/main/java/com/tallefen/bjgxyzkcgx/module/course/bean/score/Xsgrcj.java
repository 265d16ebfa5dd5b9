/*
 * Holds one student's grade record for a course selection: the student's number, name and school,
 * the course and batch the selection belongs to, when it was made, and per-component scores. Each
 * component (visit, course video, exam, discussion, completed tasks, homework) and the total
 * appear twice, once as a percentage score and once as a process score with the _ZS suffix. Field
 * names are uppercase, and the accessor names reuse them verbatim, for example getFWFS and
 * getKCSPFS_ZS. Nothing is computed here, so ZCJ is not derived from the component fields; each
 * value is whatever was last set.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.score;

/**
 * @ClassName Xsgrcj
 */
public class Xsgrcj {
    /**
     * The percentage score fields default to "0" so an unset score reads as zero rather than null;
     * passing null to a setter overrides that.
     */
    private String FWFS = "0"; // 访问得分(百分制)
    private String ID; // 选课编号
    private String KCID; // 课程ID
    private String KCSPFS = "0"; // 课程视频得分(百分制)
    private String KSFS = "0"; // 考试得分(百分制)
    /**
     * Primitive int, so an unset value reads 0 and can never be null.
     */
    private int ORDERNUMBER; // 序号
    private String PCID; // 批次ID
    /**
     * Has no comment or default and reads null until set.
     */
    private String SZXX;
    private String TLSFS = "0"; // 讨论得分(百分制)
    private String WCRWFS = "0"; // 完成任务得分(百分制)
    private String XH; // 学号
    private String XKLX; // 选课类型
    /**
     * Primitive long that defaults to 0; no unit or epoch is checked here.
     */
    private long XKSJ; // 选课时间
    private String XM; // 姓名
    private String XXDM; // 学校代码
    private String XXMC; // 学校名称
    /**
     * Unlike the other scores, YDFS has no "0" default and reads null until set.
     */
    private String YDFS; // 学习进度得分
    private String YXMC; // 院校名称
    private String ZYFS = "0"; // 作业得分(百分制)
    private String ZCJ = "0"; // 总成绩(百分制)
    /**
     * ZCJ_ZS is the only process score without a "0" default, so it reads null until set while the
     * other _ZS fields read "0".
     */
    private String ZCJ_ZS; // 总成绩过程分
    private String KCSPFS_ZS = "0"; // 课程视频过程分
    private String WCRWFS_ZS = "0"; // 完成任务过程分
    private String TLSFS_ZS = "0"; // 讨论过程分
    private String FWFS_ZS = "0"; // 访问过程分
    private String ZYFS_ZS = "0"; // 作业过程分
    private String KSFS_ZS = "0"; // 考试过程分

    public String getFWFS() {
        return FWFS;
    }

    public void setFWFS(String value) {
        this.FWFS = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getKCID() {
        return KCID;
    }

    public void setKCID(String value) {
        this.KCID = value;
    }

    public String getKCSPFS() {
        return KCSPFS;
    }

    public void setKCSPFS(String value) {
        this.KCSPFS = value;
    }

    public String getKSFS() {
        return KSFS;
    }

    public void setKSFS(String value) {
        this.KSFS = value;
    }

    public int getORDERNUMBER() {
        return ORDERNUMBER;
    }

    public void setORDERNUMBER(int value) {
        this.ORDERNUMBER = value;
    }

    public String getPCID() {
        return PCID;
    }

    public void setPCID(String value) {
        this.PCID = value;
    }

    public String getSZXX() {
        return SZXX;
    }

    public void setSZXX(String value) {
        this.SZXX = value;
    }

    public String getTLSFS() {
        return TLSFS;
    }

    public void setTLSFS(String value) {
        this.TLSFS = value;
    }

    public String getWCRWFS() {
        return WCRWFS;
    }

    public void setWCRWFS(String value) {
        this.WCRWFS = value;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String value) {
        this.XH = value;
    }

    public String getXKLX() {
        return XKLX;
    }

    public void setXKLX(String value) {
        this.XKLX = value;
    }

    public long getXKSJ() {
        return XKSJ;
    }

    public void setXKSJ(long value) {
        this.XKSJ = value;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String value) {
        this.XM = value;
    }

    public String getXXDM() {
        return XXDM;
    }

    public void setXXDM(String value) {
        this.XXDM = value;
    }

    public String getXXMC() {
        return XXMC;
    }

    public void setXXMC(String value) {
        this.XXMC = value;
    }

    public String getYDFS() {
        return YDFS;
    }

    public void setYDFS(String value) {
        this.YDFS = value;
    }

    public String getYXMC() {
        return YXMC;
    }

    public void setYXMC(String value) {
        this.YXMC = value;
    }

    public String getZYFS() {
        return ZYFS;
    }

    public void setZYFS(String value) {
        this.ZYFS = value;
    }

    public String getZCJ() {
        return ZCJ;
    }

    public void setZCJ(String value) {
        this.ZCJ = value;
    }

    public String getZCJ_ZS() {
        return ZCJ_ZS;
    }

    public void setZCJ_ZS(String value) {
        this.ZCJ_ZS = value;
    }

    public String getKCSPFS_ZS() {
        return KCSPFS_ZS;
    }

    public void setKCSPFS_ZS(String value) {
        this.KCSPFS_ZS = value;
    }

    public String getWCRWFS_ZS() {
        return WCRWFS_ZS;
    }

    public void setWCRWFS_ZS(String value) {
        this.WCRWFS_ZS = value;
    }

    public String getTLSFS_ZS() {
        return TLSFS_ZS;
    }

    public void setTLSFS_ZS(String value) {
        this.TLSFS_ZS = value;
    }

    public String getFWFS_ZS() {
        return FWFS_ZS;
    }

    public void setFWFS_ZS(String value) {
        this.FWFS_ZS = value;
    }

    public String getZYFS_ZS() {
        return ZYFS_ZS;
    }

    public void setZYFS_ZS(String value) {
        this.ZYFS_ZS = value;
    }

    public String getKSFS_ZS() {
        return KSFS_ZS;
    }

    public void setKSFS_ZS(String value) {
        this.KSFS_ZS = value;
    }
}
