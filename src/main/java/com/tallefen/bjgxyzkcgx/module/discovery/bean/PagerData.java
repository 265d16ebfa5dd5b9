package com.tallefen.bjgxyzkcgx.module.discovery.bean;

/**
 * A banner of the catalog ("lbtlist"); tplj is its image URL.
 */
public class PagerData {

    private String tplj;

    public String getTplj() {
        return tplj;
    }
}
