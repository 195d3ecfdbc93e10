/*
 * Groups one emoji set; EmojiMapBean extends it with a text-to-drawable map, and each entry is an
 * EmoticonBean.
 */
package com.hl.nianliao.biz2.model.emoji;

import java.util.List;

/**
 * One emoji set: its tab icon and its emojis.
 */
public class EmojiItemBean {
    public String type;
    public String id;
    public int iconResId;
    /**
     * Held as given, not copied.
     */
    public List<EmoticonBean> emoticonBeans;

    public EmojiItemBean(String type, String id, int iconResId, List<EmoticonBean> emoticonBeans) {
        this.type = type;
        this.id = id;
        this.iconResId = iconResId;
        this.emoticonBeans = emoticonBeans;
    }
}
