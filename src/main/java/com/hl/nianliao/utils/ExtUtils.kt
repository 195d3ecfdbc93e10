/*
 * Small helpers for UI and data handling: copying text to the clipboard with a confirmation toast,
 * null-tolerant URL encoding and decoding, and XPopup loading dialogs that the caller must
 * dismiss. It also checks and shrinks bitmap size by compressing into an in-memory buffer, and
 * tests text for paired HTML tags with a regex.
 */
package com.hl.nianliao.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.widget.Toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern

object ExtUtils {
    /**
     * 复制文本到剪切板
     */
    @JvmStatic
    fun Context.copyText(text: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", text)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * URL 解码
     */
    @JvmStatic
    fun String?.urlDecoded(): String {
        // Null input, empty input and any decoding exception all give "", so callers cannot tell
        // them apart from an empty result.
        if (this.isNullOrEmpty()) return ""
        return try {
            Uri.decode(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * URL 编码 注意：编码之前会对取值做非空验证 编码后的可能为空
     */
    @JvmStatic
    fun String?.urlencoded(): String {
        if (this.isNullOrEmpty()) return ""
        return try {
            Uri.encode(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. The caller must keep the returned
     * popup and dismiss it, which also destroys it.
     */
    @JvmStatic
    fun showLoading(context: Context): BasePopupView {
        val loadDialog = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asLoading()
        loadDialog.show()
        return loadDialog
    }

    @JvmStatic
    fun showLoading(context: Context, title: String): BasePopupView {
        val loadDialog = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asLoading(title)
        loadDialog.show()
        return loadDialog
    }

    fun imageZoom(bitMap: Bitmap, maxSize: Int = 128): Bitmap {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        val baos = ByteArrayOutputStream()
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val baosBytes = baos.toByteArray()
        // Integer division truncates, so a 130,000-byte JPEG counts as 126 KB.
        val length = baosBytes.size / 1024
        if (length <= maxSize) return bitMap
        //按占用空间(KB)与允许最大空间之比计算缩放比例
        val scale = Math.sqrt(length.toDouble() / maxSize)
        val ww = bitMap.width / scale
        val hh = (bitMap.height / scale) * 0.8
        return zoomImage(bitMap, ww, hh)
    }

    //实现图片按比例缩放
    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        // The whole source is used as the region; passing true filters the scaled pixels.
        return Bitmap.createBitmap(
            bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true
        )
    }

    /**
     * 检查图片是否超限
     * @param bitmap Bitmap
     * @param maxSize 最大KB
     */
    @JvmStatic
    fun isOverSize(bitmap: Bitmap, maxSize: Int): Boolean {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        val baos = ByteArrayOutputStream()
        // This measures PNG output, while imageZoom measures JPEG at the same quality, so the two
        // can report different sizes for one bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val baosBytes = baos.toByteArray()
        val length: Int = baosBytes.size / 1024
        return length > maxSize
    }

    @JvmStatic
    fun isHtml(content: String): Boolean {
        try {
            // DOTALL lets the match span line breaks. The back-reference requires the closing tag
            // to repeat the whole captured opening text, so "<b>x</b>" matches while "<p
            // class=a>x</p>" does not.
            val p = Pattern.compile(".*<(?<name>[a-zA-Z][^>]*)>.*</(\\k<name>)>.*", Pattern.DOTALL);
            val m = p.matcher(content);
            return m.find()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}
