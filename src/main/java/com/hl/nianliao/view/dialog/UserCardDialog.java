/*
 * Shows a live-room user card. create() requests the user's room profile, and on a good answer
 * show() builds a full-width dialog along the bottom edge and hands its view to UserCardHelper.
 * The builder holds a loading flag and the last dialog, so isShow() reports a card that is still
 * loading as well as one on screen.
 */
package com.hl.nianliao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.UserCardModel;
import com.hl.nianliao.view.helper.UserCardHelper;
import com.ning.libnet.net2.RequestListener;

/**
 * 直播间用户名片：先取该用户在房间里的资料，再在底部弹出名片（内容由 UserCardHelper 绑定）。
 */
public class UserCardDialog extends Dialog {

    public UserCardDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity activity;
        private UserCardDialog dialog;
        /**
         * Set at the start of create() and cleared in both callbacks before any other check.
         */
        private boolean loading;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** True while the card is being loaded or shown. */
        public boolean isShow() {
            return loading || (dialog != null && dialog.isShowing());
        }

        public void create(String roomId, String groupId, String uid, boolean isAnchor, boolean isManager, boolean isRoomAnchor) {
            loading = true;
            // The activity serves as lifecycle owner only when it implements LifecycleOwner;
            // otherwise null is passed.
            LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
            LiveBiz.getInstance().getRoomUserInfo(owner, roomId, uid, new RequestListener<UserCardModel>() {
                @Override
                public void onSuccess(String reqId, UserCardModel model) {
                    loading = false;
                    // The answer can arrive after the activity has started closing; in that case
                    // nothing is shown.
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    // Only errCode 1 with data counts as success. A null model shows a fixed
                    // message, and any other failure shows the server's errMsg.
                    if (model == null || model.errCode != 1 || model.data == null) {
                        Toast.makeText(activity, model == null ? "获取用户信息失败" : model.errMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    show(model, roomId, groupId, isAnchor, isManager, isRoomAnchor);
                }

                @Override
                public void onFailure(String reqId, String errCode, String msg) {
                    loading = false;
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void show(UserCardModel model, String roomId, String groupId, boolean isAnchor, boolean isManager, boolean isRoomAnchor) {
            // Each successful load builds a new dialog and replaces the field, so isShow() follows
            // the latest card.
            dialog = new UserCardDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(activity).inflate(R.layout.dialog_user_plate, null);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
            // The helper gets the dialog and its root view to bind the card's content; the dialog
            // is shown only after binding.
            new UserCardHelper().init(activity, dialog, root, isAnchor, isManager, isRoomAnchor, roomId, groupId, model);
            dialog.show();
        }
    }
}
