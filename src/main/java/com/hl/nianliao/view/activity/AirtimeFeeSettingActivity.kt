/*
 * Lets the user choose the message price (coins per message) and the voice and video prices (coins
 * per minute) from option lists supplied by AirtimeFeeVM. onCreate wires the click handlers and
 * registers observers on customPrice and setCustomPriceResult, then calls getCustomPrice_2 to load
 * the data. The customPrice result fills the current values and the option lists. Until it
 * arrives, each list is null and tapping its row does nothing. A pick from the wheel updates the
 * label and sends setCustomPrice with type 1, 2 or 3.
 */
package com.hl.nianliao.view.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.CustomPriceEntity
import com.hl.nianliao.databinding.ActivityAirtimeFeeSettingBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.AirtimeFeeVM

//自定义时长通话费
class AirtimeFeeSettingActivity : BaseStatusBarFragmentActivity() {
    private val mBinding: ActivityAirtimeFeeSettingBinding by lazy {
        ActivityAirtimeFeeSettingBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel by viewModels<AirtimeFeeVM>()
    /**
     * These lists stay null until the first non-null customPrice payload, and each row's click
     * handler returns early while its list is null.
     */
    private var messageCustom: List<String>? = null
    private var voiceCustom: List<String>? = null
    private var videoCustom: List<String>? = null

    /**
     * The current prices are kept as strings so they serve both as label text and as the value to
     * find in the option list for the wheel's default position; they are empty until data arrives.
     */
    private var messageCurrent: String = "";
    private var voiceCurrent: String = "";
    private var videoCurrent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivPublishBack.setOnClick {
            finish()
        }
        mBinding.msgPrice.setOnClick {
            if (messageCustom == null)
                return@setOnClick
            // indexOf returns -1 when the current value is not in the list, for example "25"
            // against ["10","20"], and that -1 is passed on as the default selection.
            showPickerView(
                messageCustom!!,
                messageCustom!!.indexOf(messageCurrent),
                selectBlock = { str ->
                    mBinding.tvMsgPrice.text = "${str}金币/条"
                    viewModel.setCustomPrice(1, str)
                })
        }
        mBinding.voicePrice.setOnClick {
            if (voiceCustom == null)
                return@setOnClick
            showPickerView(
                voiceCustom!!,
                voiceCustom!!.indexOf(voiceCurrent),
                selectBlock = { str ->
                    mBinding.tvVoicePrice.text = "${str}金币/分钟"
                    viewModel.setCustomPrice(2, str)
                })
        }
        mBinding.videoPrice.setOnClick {
            if (videoCustom == null)
                return@setOnClick
            showPickerView(
                videoCustom!!,
                videoCustom!!.indexOf(videoCurrent),
                selectBlock = { str ->
                    mBinding.tvVideoPrice.text = "${str}金币/分钟"
                    viewModel.setCustomPrice(3, str)
                })
        }
        viewModel.customPrice.observe(this@AirtimeFeeSettingActivity) { entity ->
            val data = entity.data as CustomPriceEntity?
            if (data != null) {
                // current is turned into a string, so a numeric 30 becomes "30", which indexOf can
                // then match in the string option lists.
                messageCurrent = data.message.current.toString()
                voiceCurrent = data.voice.current.toString()
                videoCurrent = data.video.current.toString()
                mBinding.tvMsgPrice.text = messageCurrent + "金币/条"
                mBinding.tvVoicePrice.text = voiceCurrent + "金币/分钟"
                mBinding.tvVideoPrice.text = videoCurrent + "金币/分钟"
                messageCustom = data.message.custom
                voiceCustom = data.voice.custom
                videoCustom = data.video.custom
            }
        }
        viewModel.setCustomPriceResult.observe(this) { entity ->
            if (entity.errCode == 1) {
                ToastUtils.show(this@AirtimeFeeSettingActivity, "设置成功")
            } else {
                ToastUtils.show(this@AirtimeFeeSettingActivity, entity.errMsg)
            }
        }
        // The request is made only after both observers are registered.
        viewModel.getCustomPrice_2()
    }

    //通话费时长 选择器
    private fun showPickerView(
        list: List<String>,
        selectIndex: Int,
        selectBlock: (str: String) -> Unit
    ) {
        // Only one wheel column is filled, so only option1 is read, as an index into list; an
        // empty list makes selectBlock receive "".
        val pvOptions = OptionsPickerBuilder(this@AirtimeFeeSettingActivity, OnOptionsSelectListener { option1, option2, option3, v ->
            selectBlock(if (list.size > 0) list[option1] else "")
        })
            .setTitleText("")
            .setDividerColor(Color.parseColor("#D5D5D5"))
            .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
            .setCancelText(resources.getString(R.string.cancel)) //取消按钮文字
            .setSubmitText(resources.getString(R.string.confirm)) //确认按钮文字
            .setContentTextSize(18) //滚轮文字大小
            .setTitleSize(20) //标题文字大小
            .setTitleText("")
            .setSelectOptions(selectIndex) //设置选择默认的项目
            .setOutSideCancelable(false)
            .setTitleColor(Color.parseColor("#F5F5F5")) //标题文字颜色
            .setSubmitColor(Color.parseColor("#f4521e")) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#333333")) //取消按钮文字颜色
            .setBgColor(Color.WHITE) //滚轮背景颜色
            .isCenterLabel(false)
            .isRestoreItem(true)
            .build()
        // The String list is cast and handed over as the wheel's items.
        pvOptions.setPicker(list as MutableList<Any?>?)
        pvOptions.show()
    }
}
