package com.hl.nianliao.biz2.model;

/**
 * Marquee tip shown during a call.
 */
public class TipEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
