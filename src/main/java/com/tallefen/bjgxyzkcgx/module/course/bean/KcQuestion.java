/*
 * Holds one question record for a multi-type list built with BaseRecyclerViewAdapterHelper.
 * getItemType turns the String que_type into the int view type that such an adapter uses to choose
 * a layout. The five kcque_type constants are the ints 1 to 5 that getItemType can match.
 * que_zqda, sftj and xsda start non-null, and two getters substitute defaults, so callers can read
 * those values without null checks.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class KcQuestion implements MultiItemEntity {
    private String que_id;
    private String que_tg;
    private String que_type;
    private String que_xx;//单选
    private String dajx;
    private String que_dajx;
    private String que_zqda="";
    /**
     * Defaults to "0" rather than null; xsda and que_zqda likewise start as the empty string.
     */
    private String sftj="0";
    private String xsda="";//学生答案
    private List<String> que_xxs;//多选
    private String splj;
    public static final int kcque_type_single =1;
    public static final int kcque_type_duo =2;
    public static final int kcque_type_space =3;
    public static final int kcque_type_tof =4;
    public static final int kcque_type_answer =5;
    private boolean spljIsEnable=false;
    private List<String> imgList;//解析图片


    /**
     * Integer.parseInt throws NumberFormatException when que_type is null or not a plain integer,
     * so que_type must be set before the item reaches an adapter. For example, "3" gives 3, which
     * equals kcque_type_space.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(que_type);
    }


    public String getQue_id() {
        return que_id;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getQue_tg() {
        return que_tg;
    }

    public void setQue_tg(String que_tg) {
        this.que_tg = que_tg;
    }

    public String getQue_type() {
        return que_type;
    }

    public void setQue_type(String que_type) {
        this.que_type = que_type;
    }

    public String getQue_xx() {
        return que_xx;
    }

    public String getDajx() {
        return dajx;
    }

    public void setDajx(String dajx) {
        this.dajx = dajx;
    }

    public void setQue_xx(String que_xx) {
        this.que_xx = que_xx;
    }

    public String getQue_zqda() {
        return que_zqda;
    }

    public void setQue_zqda(String que_zqda) {
        this.que_zqda = que_zqda;
    }

    public String getSftj() {
        return sftj;
    }

    public void setSftj(String sftj) {
        this.sftj = sftj;
    }

    public String getXsda() {
        return xsda;
    }

    public void setXsda(String xsda) {
        this.xsda = xsda;
    }

    public List<String> getQue_xxs() {
        return que_xxs;
    }

    public void setQue_xxs(List<String> que_xxs) {
        this.que_xxs = que_xxs;
    }

    public void setSplj(String splj){
        this.splj = splj;
    }

    /**
     * Maps a null splj to "" so callers can test isEmpty() without a null check. The field itself
     * still holds null.
     */
    public String getSplj() {
        return splj==null ? "" : splj;
    }



    public void setSpljIsEnable(boolean spljIsEnable) {
        this.spljIsEnable = spljIsEnable;
    }

    public boolean isSpljIsEnable() {
        return spljIsEnable;
    }

    public void setImgList(List<String> list){
        imgList = list;
    }

    public String getQue_dajx() {
        return que_dajx;
    }

    public void setQue_dajx(String que_dajx) {
        this.que_dajx = que_dajx;
    }


    /**
     * When no list has been set, this returns a new empty ArrayList on every call, so items added
     * to that result are not kept. Once a list is set, the same reference is returned and shared
     * with the caller.
     */
    public List<String> getImgList(){
        if(imgList ==null){
            return new ArrayList<String>();
        }
        return imgList;
    }
}
