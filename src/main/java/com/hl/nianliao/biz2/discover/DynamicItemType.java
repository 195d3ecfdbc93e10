package com.hl.nianliao.biz2.discover;

/**
 * 动态列表显示，item类型
 */
public interface DynamicItemType {
    /**  空数据*/
    public static final int TYPE_DYNAMIC_NONE = 0;
    /**  纯文本*/
    public static final int TYPE_DYNAMIC_TEXT_ONLY = 1;
    /**  单张图*/
    public static final int TYPE_DYNAMIC_SINGLE_IMG = 2;
    /**  2图*/
    public static final int TYPE_DYNAMIC_TWO_COLUMN_IMG = 3;
    /**  3图*/
    public static final int TYPE_DYNAMIC_THREE_COLUMN_IMG = 4;
    /**  视频*/
    public static final int TYPE_DYNAMIC_VIDEO = 5;

}
