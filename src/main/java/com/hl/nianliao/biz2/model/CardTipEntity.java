package com.hl.nianliao.biz2.model;

/**
 * Call card hint shown when a call starts.
 */
public class CardTipEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
