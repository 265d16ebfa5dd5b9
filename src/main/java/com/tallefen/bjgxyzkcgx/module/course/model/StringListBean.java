package com.tallefen.bjgxyzkcgx.module.course.model;

import java.util.List;

/**
 * Wraps a list of strings and returns the same list instance it was constructed with.
 */
public class StringListBean {

    private List<String> strings;

    public List<String> getStrings() {
        return strings;
    }

    public StringListBean(List<String> strings) {
        this.strings = strings;
    }
}
