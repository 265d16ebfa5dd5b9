/*
 * Wraps one row of a mixed evaluation list. The int itemType tells a reader which of three record
 * holders the row carries. The constructor sets all three holders and the type in one call, and
 * the setters let any of them be replaced later.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.evaluation;

public class EvaluationItem {
    /**
     * These are three distinct codes for itemType. The field stores whatever int it is given and
     * is never checked against them.
     */
    public static final int EVALUATION_JY =0;
    public static final int EVALUATION_KS =1;
    public static final int EVALUATION_ZY =2;
    private  JyList  jyListBean;
    private  KsList  ksListBean;
    private  ZyList  zyListBean;
    private  int itemType;
    /**
     * Any of the three holders may be null. The caller decides which one goes with itemType.
     */
    public EvaluationItem(JyList jyListBean, KsList ksListBean, ZyList zyListBean, int itemType) {
        this.jyListBean=jyListBean;
        this.ksListBean=ksListBean;
        this.zyListBean=zyListBean;
        this.itemType=itemType;
    }
    public JyList getJyListBean() {
        return jyListBean;
    }

    public void setJyListBean(JyList jyListBean) {
        this.jyListBean = jyListBean;
    }

    public KsList getKsListBean() {
        return ksListBean;
    }

    public void setKsListBean(KsList ksListBean) {
        this.ksListBean = ksListBean;
    }

    public ZyList getZyListBean() {
        return zyListBean;
    }

    public void setZyListBean(ZyList zyListBean) {
        this.zyListBean = zyListBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
