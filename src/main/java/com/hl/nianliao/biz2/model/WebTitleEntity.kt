/*
 * Mutable title bar settings; all five fields are var and have no defaults.
 */
package com.hl.nianliao.biz2.model

data class WebTitleEntity(
      //是否开启滑动手势
     var canScroll: Boolean,
      //是否开启全屏模式，true开启，false默认
     var isFullScreen: Boolean,
      //系统状态栏图标颜色是否为黑色
     var statusBarDarkFont: Boolean,
     var titleColor: String,
      //返回按钮颜色
     var backIconColor: String
)
