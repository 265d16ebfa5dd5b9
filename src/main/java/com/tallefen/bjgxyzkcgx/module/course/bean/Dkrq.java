package com.tallefen.bjgxyzkcgx.module.course.bean;

/**
 * A clock-in day from toCheckInOrViewUrl's "listmapXx". num is not sent: MonthDateView sets it to
 * the length of the run of consecutive days this day starts.
 */
public class Dkrq {

    private String DRRQ;
    private int num;

    public String getDRRQ() {
        return DRRQ;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
