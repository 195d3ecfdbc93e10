/*
 * Groups ButtonEntity items with a direction string and a show flag.
 */
package com.hl.nianliao.biz2.model

data class WebNaviBarEntity(
    val buttonList: List<ButtonEntity>,
    //方向
    val direction: String,
    val show: Boolean
)
