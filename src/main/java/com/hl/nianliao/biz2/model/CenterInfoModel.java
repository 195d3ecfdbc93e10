/*
 * An immutable label and value for one profile line; both strings are fixed at construction and
 * may be null.
 */
package com.hl.nianliao.biz2.model;

/**
 * One name/value line of a profile.
 */
public class CenterInfoModel {
    private final String name;
    private final String info;

    public CenterInfoModel(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
