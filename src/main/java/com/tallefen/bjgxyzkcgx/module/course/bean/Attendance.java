/*
 * Holds a single int field, LLL, defaulting to zero until set.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

/**
 * Description：点名信息实体类
 */

public class Attendance {
    private int LLL;

    public int getLLL() {
        return LLL;
    }

    public void setLLL(int LLL) {
        this.LLL = LLL;
    }
}
