/*
 * Lists the settings the storage classes read and write; a constant's name() is the
 * SharedPreferences key and its ordinal() is the index into DefaultValue's tables. Renaming a
 * constant leaves values stored under the old name unreachable, while reordering only shifts
 * ordinals, which DefaultValue recomputes each run.
 */
package com.bririra.storage;

/**
 * Storage keys.
 */

public enum Key {

    REQUEST_IMEI,

    PRIVACY_POLICY,

    LANGUAGE,

    DEVICE_ID,

    USERINFO,

    TOKEN,

    MYINFO,

    FORCE_OPEN_3RD_PAY,

    LASTTIMEISLOGINED,

    CITY,

    PROVINCE,

    LNG,

    LAT,

    GROUPID,

    ROOMID,

    CUSTOM_ACCOST_CONTENT,

    SHOW_YOUTH_MODEL,
    /**
     * 发送直播间消息的任务时间
     */
    TASK_SEND_LIVE_MESSAGE,
    /**
     * 是否同意过充值协议
     */
    RECHARGE_PROTOCOL,
    /**
     * pc端是否可以通话
     */
    CAN_ANSWER_PHONE,
    /**
     * 今天时间
     */
    TODAY_TIME,

    /**
     * 配置 发弹幕间隔
     */
    LIVE_INTERVAL,
    /**
     * 配置 发心动信号间隔
     */
    VIDEO_INTERVAL,
    /**
     * 配置 推荐页刷新间隔
     */
    VIDEO_WOMEN_INTERVAL,

    /**
     * 是否在直播间
     */
    IS_LIVE,
    /**
     * 今天显示编辑提示弹窗
     */
    TODAY_SHOW_EDIT_TIP,

    UID,

    DYNAMIC_TASK_INFO,
    /**
     * 是否显示动态任务模块
     */
    IS_SHOW_DYNAMIC_TASK,
    /**
     * 今天是否显示过作弊提示弹窗
     */
    TODAY_SHOW_CHEAT_TIP
}
