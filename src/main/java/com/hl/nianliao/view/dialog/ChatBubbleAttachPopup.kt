/*
 * Shows a dark, rounded bubble popup offering copy, quote and delete actions, placed either at a
 * touch point or against a target view's rectangle. onCreate styles the bubble and wires each
 * action so the popup dismisses before its callback runs. doAttach first picks above or below and
 * left or right, then shrinks the layout params to the space left on that side. A posted block
 * then computes the translation and the arrow position from the measured size and starts the
 * animation. maxY and overflow keep the bubble a margin away from the screen edges.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hl.nianliao.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.BubbleLayout
import kotlin.math.max

//显示一个带气泡的popup
class ChatBubbleAttachPopup(
    val mContext: Context,
    val isNeedCopy: Boolean,
    val isNeedReference: Boolean,
    private val copyListener: () -> Unit = {},
    private val referenceListener: () -> Unit = {},
    private val deleteListener: () -> Unit = {}
) : BubbleAttachPopupView(
    mContext
) {

    // Vertical anchor recorded by doAttach: the touch y, or the midpoint of the target rect's top
    // and bottom.
    var centerY: Float = 0f
    // Both translations are computed in the posted block and cut to whole pixels before they are
    // applied.
    var mTranslationX: Float = 0f
    var mTranslationY: Float = 0f
    // Starts at the full app height; each doAttach call resets it to app height minus overflow.
    var maxY: Float = XPopupUtils.getAppHeight(context).toFloat()
    // A 10dp margin, subtracted from maxY and from the height and width limits.
    var overflow: Int = XPopupUtils.dp2px(context, 10f)

    override fun onCreate() {
        super.onCreate()
        //气泡颜色
        setBubbleBgColor(Color.parseColor("#333333"))
        //气泡圆角大小
        setBubbleRadius(XPopupUtils.dp2px(context, 8f))
        //箭头宽度
        setArrowWidth(XPopupUtils.dp2px(context, 14f))
        //箭头高度
        setArrowHeight(XPopupUtils.dp2px(context, 5f))
        //箭头圆角大小
        setArrowRadius(XPopupUtils.dp2px(context, 0f))

        // Delete has no visibility flag, so it shows whenever the layout shows it; only copy and
        // quote are toggled.
        val tvCopy = findViewById<TextView>(R.id.tv_copy)
        val tvReference = findViewById<TextView>(R.id.tv_quote)
        val tvDelete = findViewById<TextView>(R.id.tv_delete)

        tvCopy.visibility = if (isNeedCopy) View.VISIBLE else View.GONE
        tvReference.visibility = if (isNeedReference) View.VISIBLE else View.GONE
        tvCopy.setOnClickListener {
            // The callback runs through dismissWith, so it fires once the popup has been
            // dismissed.
            dismissWith {
                copyListener()
            }
        }

        tvReference.setOnClickListener {
            dismissWith {
                referenceListener()
            }
        }

        tvDelete.setOnClickListener {
            dismissWith {
                deleteListener()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.custom_bubble_attach_popup
    }

    override fun doAttach() {
        // doAttach can run without popup info, and then nothing is placed.
        if (popupInfo == null) return
        maxY = (XPopupUtils.getAppHeight(context) - overflow).toFloat()

        val isRtl: Boolean = XPopupUtils.isLayoutRtl(context)
        if (popupInfo.touchPoint != null) {
            //从非控件的点上contentView
            if (XPopup.longClickPoint != null) {
                // A recorded long-click point replaces the touch point.
                popupInfo.touchPoint = XPopup.longClickPoint
            }
            // Shifts x into activity-content coordinates, changing the point object in place.
            popupInfo.touchPoint.x = popupInfo.touchPoint.x - activityContentLeft

            // The bubble opens above only if it would pass maxY and the touch is in the lower half
            // of the screen; e.g. y 1500, height 300 and maxY 1770 on an 1800 screen puts it
            // above.
            centerY = popupInfo.touchPoint.y

            //根据触摸点，判断是在上面还是下面显示
            isShowUp =
                popupInfo.touchPoint.y + popupContentView.measuredHeight > maxY && popupInfo.touchPoint.y > XPopupUtils.getScreenHeight(
                    context
                ) / 2f
            //根据触摸点，判断是在左侧还是右侧显示
            isShowLeft = popupInfo.touchPoint.x > XPopupUtils.getAppWidth(context) / 2f

            // Height limit: from the touch up to the status bar when above, or down to the screen
            // bottom, minus overflow; e.g. y 1500, status bar 60, overflow 30 gives 1410.
            val params: ViewGroup.LayoutParams = popupContentView.layoutParams
            // 2. calculate max height and max width 计算出来最大高度和最大宽度
            val maxHeight =
                ((if (isShowUpToTarget()) popupInfo.touchPoint.y - statusBarHeight else XPopupUtils.getScreenHeight(
                    context
                ) - popupInfo.touchPoint.y) - overflow).toInt()
            val maxWidth =
                ((if (isShowLeft) popupInfo.touchPoint.x else XPopupUtils.getAppWidth(context) - popupInfo.touchPoint.x) - overflow).toInt()
            // The params only ever shrink; content that fits keeps its own size.
            if (popupContentView.measuredHeight > maxHeight) {
                params.height = maxHeight
            }
            if (popupContentView.measuredWidth > maxWidth) {
                params.width = maxWidth
            }
            popupContentView.layoutParams = params
            // 3. initialize basic translation x and y
            // 初始化基本的坐标系
            popupContentView.post {
                // This runs after layout, so the measured sizes reflect the new params; the popup
                // may have been dismissed meanwhile, so popupInfo is checked again.
                if (popupInfo == null) return@post
                mTranslationX = if (popupInfo.isCenterHorizontal) {
                    popupInfo.touchPoint.x + defaultOffsetX - popupContentView.measuredWidth / 2f
                } else {
                    if (isRtl) {
                        -(XPopupUtils.getAppWidth(context) - popupInfo.touchPoint.x - defaultOffsetX - popupContentView.measuredWidth / 2f)
                    } else if (isShowLeft) {
                        // When on the left, the right edge sits at the touch point; e.g. x 800,
                        // width 400, offset 0, shadow 6 gives 406.
                        popupInfo.touchPoint.x + defaultOffsetX - popupContentView.measuredWidth + bubbleContainer.shadowRadius
                    } else popupInfo.touchPoint.x + defaultOffsetX - bubbleContainer.shadowRadius
                }
                // When above, the bottom edge sits defaultOffsetY above the touch; otherwise the
                // top edge sits defaultOffsetY below it.
                mTranslationY =
                    if (isShowUpToTarget()) popupInfo.touchPoint.y - popupContentView.measuredHeight - defaultOffsetY else popupInfo.touchPoint.y + defaultOffsetY
                if (popupInfo.isCenterHorizontal) {
                    bubbleContainer.setLookPositionCenter(true)
                } else {
                    if (isShowUpToTarget()) {
                        bubbleContainer.setLook(BubbleLayout.Look.BOTTOM)
                    } else {
                        bubbleContainer.setLook(BubbleLayout.Look.TOP)
                    }
                }
                // The arrow points at the touch x, measured from the bubble's left edge, less half
                // the arrow width, and never below 0; e.g. x 800, translation 406, arrow 28 gives
                // 380.
                bubbleContainer.setLookPosition(
                    max(
                        0,
                        (popupInfo.touchPoint.x - defaultOffsetX - mTranslationX - bubbleContainer.mLookWidth / 2).toInt()
                    )
                )
                bubbleContainer.invalidate()

                popupContentView.translationX = mTranslationX.toInt().toFloat()
                popupContentView.translationY = mTranslationY.toInt().toFloat()
                // The animation starts only after the translation is set, so it plays at the final
                // spot.
                this@ChatBubbleAttachPopup.initAndStartAnimation()
            }
        } else {
            //从控件上长按contentView
            val rect: Rect = popupInfo.atViewRect
            // Shifts popupInfo's own rect into content coordinates.
            rect.left = rect.left - activityContentLeft
            rect.right = rect.right - activityContentLeft
            // Integer midpoint of the target, used for the left or right choice.
            val centerX = (rect.left + rect.right) / 2

            this.centerY = (rect.top + rect.bottom) / 2f

            //根据targetView的中心点，判断是在上面还是下面显示,下面高度从targetTop到bottom
            isShowUp = rect.bottom + popupContentView.measuredHeight > maxY
            //根据targetView的中心点，判断是在左侧还是右侧显示,右侧高度从targetLeft到screenRight
            isShowLeft = centerX > XPopupUtils.getAppWidth(context) / 2

            // Unlike the touch path, above or below depends only on whether rect.bottom plus the
            // height passes maxY.
            val params: ViewGroup.LayoutParams = popupContentView.layoutParams
            // 2. calculate max height and max width 计算出来最大高度和最大宽度
            val maxHeight =
                (if (isShowUpToTarget()) rect.top - statusBarHeight else XPopupUtils.getScreenHeight(
                    context
                ) - rect.bottom) - overflow
            // Width limit: from the target's right edge to the screen's left edge when on the
            // left, otherwise from its left edge to the screen's right edge, minus overflow.
            val maxWidth =
                (if (isShowLeft) rect.right else XPopupUtils.getAppWidth(context) - rect.left) - overflow

            if (popupContentView.measuredHeight > maxHeight) {
                params.height = maxHeight
            }
            if (popupContentView.measuredWidth > maxWidth) {
                params.width = maxWidth
            }
            popupContentView.layoutParams = params
            // 3. initialize basic translation x and y
            // 初始化基本的坐标系
            popupContentView.post {
                if (popupInfo == null) return@post
                mTranslationX = if (popupInfo.isCenterHorizontal) {
                    (rect.left + rect.right) / 2f + defaultOffsetX - popupContentView.measuredWidth / 2f
                } else {
                    if (isRtl) {
                        -(if (isShowLeft) XPopupUtils.getAppWidth(context) - rect.right - defaultOffsetX - bubbleContainer.shadowRadius else XPopupUtils.getAppWidth(context) - rect.left + defaultOffsetX + bubbleContainer.shadowRadius - popupContentView.measuredWidth).toFloat()
                    } else if (isShowLeft) {
                        (rect.right + defaultOffsetX - popupContentView.measuredWidth + bubbleContainer.shadowRadius).toFloat()
                    } else (rect.left + defaultOffsetX - bubbleContainer.shadowRadius).toFloat()
                }
                // When above, the bubble's bottom edge sits defaultOffsetY over rect.top;
                // otherwise its top edge sits defaultOffsetY under rect.bottom.
                mTranslationY =
                    if (isShowUpToTarget()) rect.top - popupContentView.measuredHeight - defaultOffsetY.toFloat() else rect.bottom + defaultOffsetY.toFloat()
                // The arrow side is set whatever the centering mode; the position below then
                // refines it.
                if (isShowUpToTarget()) {
                    bubbleContainer.setLook(BubbleLayout.Look.BOTTOM)
                } else {
                    bubbleContainer.setLook(BubbleLayout.Look.TOP)
                }
                if (popupInfo.isCenterHorizontal) {
                    bubbleContainer.setLookPositionCenter(true)
                } else {
                    if (isRtl) {
                        // In RTL the translation is negative, so -mTranslationX is used to find
                        // the arrow offset for the left case.
                        bubbleContainer.setLookPosition(
                            if (isShowLeft) max(
                                0,
                                (-mTranslationX - rect.width() / 2 - defaultOffsetX + bubbleContainer.mLookWidth / 2).toInt()
                            ) else max(
                                0,
                                rect.width() / 2 - defaultOffsetX + bubbleContainer.mLookWidth / 2
                            )
                        )
                    } else {
                        // rect.right minus half the width is the target's center; e.g. rect
                        // 100..300, translation 94, arrow 28 gives 200 - 94 - 14 = 92.
                        bubbleContainer.setLookPosition(
                            max(
                                0,
                                (rect.right - rect.width() / 2 - mTranslationX - bubbleContainer.mLookWidth / 2).toInt()
                            )
                        )
                    }
                }
                bubbleContainer.invalidate()

                popupContentView.translationX = mTranslationX.toInt().toFloat()
                popupContentView.translationY = mTranslationY.toInt().toFloat()
                this@ChatBubbleAttachPopup.initAndStartAnimation()
            }
        }
    }
}
