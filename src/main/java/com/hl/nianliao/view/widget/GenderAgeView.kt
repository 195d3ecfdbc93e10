/*
 * Shows a small badge with a gender icon and an age, sized and styled from XML attributes. The
 * init block reads each attribute by index into the GenderAgeView styleable array, falling back to
 * defaults. It then sizes the root, the icon view and the age text. setGender switches the
 * background, text color and icon between a male style and a female style, with a white-border
 * variant.
 */
package com.hl.nianliao.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutGenderAgeViewBinding
import me.jessyan.autosize.utils.AutoSizeUtils

class GenderAgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this LinearLayout's child.
     */
    private val mBinding: LayoutGenderAgeViewBinding =
        LayoutGenderAgeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val maleBg: Int
    private val femaleBg: Int
    private val maleImg: Drawable?
    private val femaleImg: Drawable?
    private val maleTextColor: Int
    private val femaleTextColor: Int

    private val viewWidth: Int
    private val viewHeight: Int

    private val iconWidth: Int
    private val iconHeight: Int

    private val textSize: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenderAgeView, defStyleAttr, 0)
        // Backgrounds are stored as resource ids and applied later by setGender.
        maleBg = typedArray.getResourceId(6, R.drawable.bg_gender_male)
        femaleBg = typedArray.getResourceId(1, R.drawable.bg_gender_female)
        maleImg = typedArray.getDrawable(7) ?: context.getDrawable(R.drawable.ic_male)
        femaleImg = typedArray.getDrawable(2) ?: context.getDrawable(R.drawable.ic_female)
        maleTextColor = typedArray.getColor(8, Color.parseColor("#2B49FF"))
        femaleTextColor = typedArray.getColor(3, Color.parseColor("#ff4b4b"))
        viewWidth = typedArray.getDimensionPixelSize(10, AutoSizeUtils.dp2px(context, 36f))
        viewHeight = typedArray.getDimensionPixelSize(9, AutoSizeUtils.dp2px(context, 14f))
        iconWidth = typedArray.getDimensionPixelSize(5, AutoSizeUtils.dp2px(context, 10f))
        iconHeight = typedArray.getDimensionPixelSize(4, AutoSizeUtils.dp2px(context, 10f))
        // Read as a plain float, not a dimension; setTextSize(Float) treats it as sp, so the
        // default 10f gives 10sp.
        textSize = typedArray.getFloat(0, 10f)
        typedArray.recycle()

        // View width and height are pixel sizes, with 36 by 14 dp as defaults.
        mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
            width = viewWidth
            height = viewHeight
            postInvalidate()
        }

        mBinding.tvGender.layoutParams = mBinding.tvGender.layoutParams.apply {
            width = iconWidth
            height = iconHeight
        }

        mBinding.tvAge.setTextSize(textSize)
    }

    fun setAge(age: Int?) {
        // A null age goes through the string template and shows as the text null.
        setAge("$age")
    }

    fun setAge(age: String) {
        mBinding.tvAge.text = age
    }

    @JvmOverloads
    fun setGender(gender: Int?, whiteBg: Boolean = false) {
      // Only the value 1 picks the male style; every other value, including null, picks the female
      // style.
      if (gender == 1) {
          // With whiteBg, both genders get the same white-border background and white text, and
          // only the icon differs.
          mBinding.root.setBackgroundResource( if(whiteBg) R.drawable.bg_white_border else maleBg)
          mBinding.tvAge.setTextColor(if (whiteBg) Color.parseColor("#FFFFFFFF") else Color.parseColor("#2B49FF"))
          mBinding.tvGender.setImageResource(R.drawable.ic_male)
      } else {
          mBinding.root.setBackgroundResource( if(whiteBg) R.drawable.bg_white_border else femaleBg)
          mBinding.tvAge.setTextColor(if (whiteBg) Color.parseColor("#FFFFFFFF") else Color.parseColor("#ff4b4b"))
          mBinding.tvGender.setImageResource(R.drawable.ic_female)
      }
    }

}
