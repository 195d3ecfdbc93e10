/*
 * Carries the fields of one call invitation; every string defaults to empty and type to zero.
 */
package com.hl.nianliao.biz2.model;

public class CallMessageModel {
    public int id;
    public String channel_name = "";
    public String order_no = "";
    public String token = "";
    public int type = 0;
    public String uid = "";
    public String from_uid = "";
}
