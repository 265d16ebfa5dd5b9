package com.tallefen.bjgxyzkcgx.module.course.model;

import java.util.List;

/**
 * Wraps a list of floats and returns the same list it was given, not a copy.
 */
public class FloatListBean {
    public List<Float> getFloats() {
        return floats;
    }

    private List<Float> floats;

    public FloatListBean(List<Float> floats) {
        this.floats = floats;
    }

}
