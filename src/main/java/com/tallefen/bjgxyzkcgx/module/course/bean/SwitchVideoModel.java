package com.tallefen.bjgxyzkcgx.module.course.bean;

/**
 * One playable source of a video: a line name and its URL.
 */
public class SwitchVideoModel {

    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
