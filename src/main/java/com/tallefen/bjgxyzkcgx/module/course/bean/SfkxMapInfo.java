package com.tallefen.bjgxyzkcgx.module.course.bean;

/**
 * checkMessageUrl's "sfkxMap": res "1" means the chapter may be opened, otherwise msg says why.
 */
public class SfkxMapInfo {

    private String res;
    private String msg;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }
}
