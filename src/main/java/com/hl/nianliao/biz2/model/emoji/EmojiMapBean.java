package com.hl.nianliao.biz2.model.emoji;

import java.util.List;
import java.util.Map;

/**
 * The bundled emoji set with the map from emoji text to drawable name.
 */
public class EmojiMapBean extends EmojiItemBean {
    public Map<String, String> map;

    public EmojiMapBean(String type, String id, int iconResId, List<EmoticonBean> emoticonBeans, Map<String, String> map) {
        super(type, id, iconResId, emoticonBeans);
        this.map = map;
    }
}
