/*
 * XPopup bubble menu attached to an anchor view, offering two actions: clear every conversation's
 * unread count in the local database, or open the chat options screen. Both actions dismiss the
 * popup before doing their work.
 */
package com.hl.nianliao.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hl.nianliao.R;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.view.activity.ChatOptionActivity;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ChatListBubbleAttachPopup extends BubbleAttachPopupView {
    public ChatListBubbleAttachPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_list_bubble_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Styling is applied in onCreate after super.onCreate; shadow and arrow sizes are given in
        // dp and converted to pixels for the current screen.
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 2));
        setBubbleShadowColor(Color.WHITE);

        setArrowWidth(XPopupUtils.dp2px(getContext(),14));
        setArrowHeight(XPopupUtils.dp2px(getContext(),9));
        setArrowRadius(XPopupUtils.dp2px(getContext(),2));

        TextView tvClearUnRead=findViewById(R.id.tvClearUnRead);
        TextView tvChatOption=findViewById(R.id.tvChatOption);
        tvClearUnRead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Clears unread counts for all conversations through the conversation DAO, not
                // only the one the popup was opened from.
                AppDataBase.getInstance().getConversationDao().clearAllUnReadNum();
            }
        });
        tvChatOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ChatOptionActivity.toChatOption(getContext());
            }
        });
    }
}
