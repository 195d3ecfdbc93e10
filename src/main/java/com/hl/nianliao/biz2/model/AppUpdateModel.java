package com.hl.nianliao.biz2.model;

/**
 * Answer of the version check.
 */
public class AppUpdateModel {
    public boolean isUpdate;
    public boolean isForce;
    public String content;
    public String downloadurl;
}
