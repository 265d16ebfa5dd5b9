package com.tallefen.bjgxyzkcgx.common.model;

/**
 * A third-party account (account id and display name) that a binding reports in a CourseItem.
 */
public class Chapter {

    private String account;
    private String name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
