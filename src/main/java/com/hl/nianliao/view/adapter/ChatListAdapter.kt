/*
 * Binds conversation entries into swipeable rows showing avatar, display name, unread badge,
 * last-message preview, time and intimacy level. A pinned conversation has a negative topChat.
 * Pinned rows get a flag icon, and divider lines are drawn on both sides of the boundary between
 * pinned and unpinned rows by comparing each item with its neighbours. The swipe-menu buttons
 * write straight to the database to delete a conversation or to set or clear topChat; the
 * adapter's own data list is not changed by them. Tapping a row opens the system-message screen
 * for system entries and a chat screen for all others.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ljp.swipemenu.SwipeMenuLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.constants.ChatType
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.entity.ChatListItemEntity
import com.hl.nianliao.utils.ChatTimeUtil
import com.hl.nianliao.utils.ExtUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.activity.SystemMsgActivity
import com.hl.nianliao.view.emoji.util.EmojiUtils
import com.hl.nianliao.view.helper.RankHelper
import com.bririra.chatlive.image.ImageUrlUtils

import me.jessyan.autosize.AutoSizeCompat

class ChatListAdapter :
    BaseQuickAdapter<ChatListItemEntity, BaseViewHolder>(
        R.layout.layout_chat_list_item,
        mutableListOf<ChatListItemEntity>()
    ) {
    /**
     * The density conversion runs before the null check on the holder, which is harmless because
     * the safe calls already skip it when helper is null.
     */
    override fun convert(helper: BaseViewHolder?, item: ChatListItemEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        helper ?: return
        val smLayout: SwipeMenuLayout =  helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)

        // System entries use a fixed local avatar. Their name falls back to the assistant's name
        // when toUserName is empty.
        if (item?.type == ChatType.MSG_TYPE_SYSTEM) {
            helper.getView<SimpleDraweeView>(R.id.ivAvatar)
                .setImageResource(R.drawable.ic_sys_msg_avatar)
            helper.setText(R.id.tvNickname, item?.toUserName.let {
                if (it!!.isEmpty()) "念聊小助手" else it
            })
        } else {
            // Prefers the full URL of contactAvatar, then toUserAvatar, and finally an empty
            // string, with the friend default avatar passed as the placeholder.
            helper.getView<SimpleDraweeView>(R.id.ivAvatar).setImageURIForFriend(
                ( ImageUrlUtils.getFullUrl(item?.contactAvatar) ?: ImageUrlUtils.getFullUrl(item?.toUserAvatar) ) ?: "",
                RankHelper.getFriendDefautAvatar())
             // A non-empty notesName wins. Otherwise the name falls back to contactName, then
             // toUserName, then "".
             helper.setText(R.id.tvNickname, if  (TextUtils.isEmpty(item?.notesName)) {
                 item?.contactName ?: item?.toUserName ?: ""
             } else {
                 item?.notesName
             } )
        }

        // Any non-zero count shows the badge. BaseQuickAdapter.setGone with false sets the badge
        // to GONE.
        if (item != null && item.unReadNum != 0) {
            helper.setVisible(R.id.tvUnReadNum, true)
            helper.setText(R.id.tvUnReadNum, item.unReadNum.toString())
        } else {
            helper.setGone(R.id.tvUnReadNum, false)
        }

        // 置顶会话的 topChat 为负的置顶时间
         val flagTopChat = helper.getView<ImageView>(R.id.ivTopChatFlag)
          // Elvis binds tighter than <, so this is (topChat ?: 0) < 0 and a null topChat counts as
          // unpinned.
          flagTopChat.visibility  = if (item?.topChat ?: 0 < 0L) View.VISIBLE else View.GONE

        // adapterPosition includes header rows, so the header count is subtracted to index into
        // data.
        val itemPosition = helper.adapterPosition - headerLayoutCount

         val splineViewTop1 = helper.getView<View>(R.id.splineViewTop)
         splineViewTop1.visibility  = when {
                 // The top divider goes on the first unpinned row after a pinned one. With topChat
                 // values [-5, -3, 0, 0], only index 2 shows it, and index 0 never can.
                 itemPosition > 0 && (getItem(itemPosition)?.topChat ?: 0) >= 0L && getItem(itemPosition - 1)?.topChat ?: 0 < 0L -> {
                     View.VISIBLE

                 }
                 else -> View.GONE
         }

        val splineViewBottom = helper.getView<View>(R.id.splineViewBottom)
        splineViewBottom.visibility  = when {
                // The bottom divider goes on the last pinned row before an unpinned one. In the
                // same example, index 1 shows it, so both sides of the boundary get a line.
                itemPosition + 1 < data.size && getItem(itemPosition)?.topChat ?: 0 < 0L && getItem(itemPosition + 1)?.topChat ?: 0 >= 0L -> {
                    View.VISIBLE

                }
                else -> View.GONE
        }


        // Uses the item captured at bind time; a null item makes the tap do nothing.
        helper.getView<View>(R.id.layoutContent).setOnClick {
            if (item != null) {
                if (item.type == ChatType.MSG_TYPE_SYSTEM) {
                    SystemMsgActivity.jump(mContext, item.type)
                } else {
                    ChatActivity.toChatActivity(mContext, item.toUserId)
                }
            }
        }

        // Deletes every stored conversation row for this user id.
        helper.getView<View>(R.id.tv_menu_del).setOnClick {
            item?.toUserId?.let {
                AppDataBase.getInstance().conversationDao.delAllConversationByUserId(
                    it
                )

            }
        }

        helper.getView<TextView>(R.id.tv_menu_to_top).run {
            // The label and the action both follow the pin state read at bind time.
            this.text = if (item?.topChat ?: 0 < 0L) "取消置顶" else "置顶"
            this.setOnClick {
                item?.toUserId?.let {
                    if (item?.topChat ?: 0 < 0L) {
                        AppDataBase.getInstance().contactDao.setTopChat(
                            it.toLong(),
                            0L
                        )
                    } else {
                        // Pinning stores the negative current time, so a more recent pin gets a
                        // smaller value. Unpinning writes 0.
                        AppDataBase.getInstance().contactDao.setTopChat(
                            it.toLong(), -System.currentTimeMillis()
                        )
                    }

                }
            }
        }

        val msgContent: CharSequence? = when (item?.type) {
            // Text is run through EmojiUtils with a trailing space and size 14 so emoji codes show
            // as images in the preview.
            ChatType.MSG_TYPE_TEXT -> EmojiUtils.getExpressionString(
                mContext,
                item?.context + " ",
                14
            )

            ChatType.MSG_TYPE_IMG -> "[图片]"
            ChatType.MSG_TYPE_VIDEO -> "[视频]"
            ChatType.MSG_TYPE_AUDIO -> "[语音]"
            ChatType.MSG_TYPE_GIFT -> "[礼物]"
            ChatType.MSG_TYPE_AV -> "[语音通话]"
            ChatType.MSG_TYPE_VV -> "[视频通话]"
            ChatType.MSG_TYPE_QR_CARD -> "[名片]"
            ChatType.MSG_TYPE_WEB_GAME -> {
                "[小游戏]"
            }
            // System text is parsed as HTML when it looks like HTML, using the flags overload on
            // API 24 and above. Any exception falls back to the raw text.
            ChatType.MSG_TYPE_SYSTEM -> try {
                if (ExtUtils.isHtml(item?.context ?: "")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(item?.context, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(item?.context)
                    }
                } else item?.context
            } catch (e: Exception) {
                e.printStackTrace()
                item?.context
            }

            else -> {
                // Other types listed in ALL_TYPE show their raw text. Types outside it show a
                // prompt to update the app.
                if (ChatType.ALL_TYPE.contains(item?.type)) {
                    item?.context
                } else {
                    "[暂不支持该消息类型，请更新最新版本查看]"
                }
            }
        }
        // A null sendStatus defaults to 2. Only a status of 1 adds the failure prefix.
        helper.setText(R.id.tvContext, contextBuilder(item?.sendStatus ?: 2, msgContent))

        // A null createTime is passed on as 0.
        helper.setText(R.id.tvTime, ChatTimeUtil.getChatListTimeString(item?.createTime?.toLong() ?: 0L))

        helper.getView<TextView>(R.id.tvIntimacyLevel).let {
            // INVISIBLE keeps the level's space in the layout. It is hidden for system entries and
            // for an empty, "0.0" or "0" value.
            it.visibility = if (item?.type == ChatType.MSG_TYPE_SYSTEM
                || item?.intimacyStr.isNullOrEmpty()
                || item?.intimacyStr == "0.0"
                || item?.intimacyStr == "0"
            ) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        helper.setText(R.id.tvIntimacyLevel, item?.intimacyStr)
    }

    /**
     * For status 1 the preview starts with "[失败]", whose length of 4 gives the span range 0..4 in
     * red. The message content follows, and the result is copied into an immutable SpannedString.
     */
    private fun contextBuilder(sendStatus: Int, content: CharSequence?): SpannedString {
        val result = SpannableStringBuilder()
        if (sendStatus == 1) {
            result.append("[失败]")
            val length = "[失败]".length
            result.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFB4747")),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        content?.let { result.append(it) }

        return SpannedString(result)
    }
}
