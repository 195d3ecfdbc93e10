package com.hl.nianliao.biz2.model;

/**
 * A report reason.
 */
public class ReportTypeModel {
    public int id;
    public String name;
}
