/*
 * Builds a message in which one index range is drawn in a color, light blue by default. When no
 * valid range is given, it returns the content unchanged.
 */
package com.hl.nianliao.game

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

object QuickStartUtils {
    /**
     * 构建速配消息体
     */
    @JvmOverloads
    @JvmStatic
    fun buildPublishMsg(
        content: CharSequence,
        startIndex: Int = 0,
        endIndex: Int = 0,
        color: Int = Color.parseColor("#FF6BE5FF")
    ): CharSequence {
        // 局部渲染文本颜色
        if (endIndex > startIndex) {
            // With the default indices 0 and 0, endIndex is not greater than startIndex, so
            // content is returned as is. With startIndex 2 and endIndex 5, characters 2 to 4 are
            // colored. An index past the content's length makes setSpan throw.
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(content)
            stringBuilder.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // SpannedString copies the builder's text and span into an immutable result.
            return SpannedString(stringBuilder)
        } else {
            return content
        }
    }
}
