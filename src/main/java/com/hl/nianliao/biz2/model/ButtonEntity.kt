/*
 * Holds one button's action, icon, text and colors as plain strings.
 */
package com.hl.nianliao.biz2.model

/**
 * Only fullScreenColor and textColor have defaults; every other field must be given.
 */
data class ButtonEntity(
    val actionName: String,
    //按钮背景颜色
    val bgColor: String,
    //按钮边框颜色
    val borderColor: String,
    val callBackName: String,
    val fullScreenColor: String = "#ffffff",
    //按钮图标
    val icon: String,
    //文字
    val text: String,
    //文字颜色
    val textColor: String = "#333333",
    //按钮类型
    val type: String
)
