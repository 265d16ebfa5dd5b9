package com.tallefen.bjgxyzkcgx.module.course.bean;

import java.io.Serializable;

/**
 * One image, by local path or URL; passed between screens in intent extras.
 */
public class ImageInfo implements Serializable {

    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
