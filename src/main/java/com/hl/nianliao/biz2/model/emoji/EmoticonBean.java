package com.hl.nianliao.biz2.model.emoji;

/**
 * One emoji: its drawable and the text it stands for (e.g. "[smile]"). The no-argument form is the delete key.
 */
public class EmoticonBean {
    public String type;
    public String id;
    public int resId;
    public String content;

    public EmoticonBean() {
    }

    public EmoticonBean(String type, String id, int resId, String content) {
        this.type = type;
        this.id = id;
        this.resId = resId;
        this.content = content;
    }
}
