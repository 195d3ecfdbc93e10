/*
 * Fills in and drives a user profile card shown inside a dialog. init stores the room ids, the
 * viewer's role flags and the UserCardModel, then binds the views, fills them from the model and
 * subscribes to the view model's setManager result. Clicks on the card close the dialog, open a
 * bottom moderation sheet, or start PersonalCenterActivity. showToolDialog picks the sheet entries
 * from the role flags and from the target's manager and silent status. Each entry calls HIMManager
 * and/or UserCardViewModel with groupId, roomId and cUid. The context must be a FragmentActivity,
 * because it is cast to that type for the view model and to LifecycleOwner for the observer.
 */
package com.hl.nianliao.view.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.UserCardModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.activity.ReportActivity;
import com.hl.nianliao.view.dialog.CommonItemDialogRender;
import com.hl.nianliao.view.dialog.factory.BaseDialog;
import com.hl.nianliao.view.dialog.factory.DialogFactory;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.viewmodel.UserCardViewModel;
import com.ning.libnet.net2.BaseModel;
import com.bririra.chatlive.image.FrescoLoadUtil;

public class UserCardHelper implements View.OnClickListener {
    private Dialog mDialog;
    private Context context;
    private SimpleDraweeView ivAvatar;
    private TextView tvNickName;
    private ImageView ivClose;
    private TextView tvToolChat;
    private TextView tvToolManager;
    private TextView tvToolFollow;
    private TextView tvToolMoreInfo;
    private TextView tvLevel;
    private RelativeLayout rlAge;
    private ImageView ivAgeBg;
    private TextView tvAge;
    private TextView tvUUid;
    private TextView tvLocal;
    private TextView tvBio;
    private LinearLayout llTool;

    /**
     * initData computes isSelf, isOppositeSex, isRoomManager, isRoomSilent and cUid. isAnchor,
     * isManager and isRoomAnchor come from the caller through init.
     */
    private boolean isSelf = false;
    private boolean isManager = false;
    private boolean isAnchor = false;
    private boolean isRoomManager = false;
    private boolean isRoomAnchor = false;
    private boolean isRoomSilent = false;
    /**
     * This defaults to true, and initData recomputes it only for other users, so on the user's own
     * card it stays true.
     */
    private boolean isOppositeSex = true;
    private String cUid;
    private String roomId;
    private String groupId;

    private UserCardModel mUserBean;
    private UserCardViewModel userCardViewModel;

    public UserCardHelper() {
    }

    /**
     * The order matters. The fields must be set before initView and initData, because initData
     * reads mUserBean and isAnchor. The view model must exist before initObserver uses it.
     */
    public void init(Context context, Dialog dialog, View rootView, boolean isAnchor, boolean isManager, boolean isRoomAnchor, String roomId, String groupId, UserCardModel bean) {
        this.mDialog = dialog;
        this.context = context;
        this.mUserBean = bean;
        this.isAnchor = isAnchor;
        this.isManager = isManager;
        this.isRoomAnchor = isRoomAnchor;
        this.roomId = roomId;
        this.groupId = groupId;
        // The view model is scoped to the activity, so every user of UserCardViewModel in that
        // activity shares this one instance.
        this.userCardViewModel = ViewModelProviders.of((FragmentActivity) context).get(UserCardViewModel.class);
        initView(rootView);
        initData();
        initObserver();
    }

    private void initObserver() {
        // Clearing this owner's earlier observers first stops repeated init calls on the same
        // activity from stacking observers, which would show one toast per observer for a single
        // result.
        userCardViewModel.setManager.removeObservers((LifecycleOwner) context);
        userCardViewModel.setManager.observe((LifecycleOwner) context, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // errCode 1 counts as success; any other code shows the server's errMsg. Only the
                // setManager result is observed here, so the other view-model calls get no
                // feedback in this class.
                if (baseModel.errCode != 1) {
                    Toast.makeText(context, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initView(View rootView) {
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickName = rootView.findViewById(R.id.tv_nickname);
        rlAge = rootView.findViewById(R.id.rl_age);
        ivAgeBg = rootView.findViewById(R.id.iv_age_bg);
        tvAge = rootView.findViewById(R.id.tv_age);
        tvLevel = rootView.findViewById(R.id.tv_level);
        tvUUid = rootView.findViewById(R.id.tv_uuid);
        tvLocal = rootView.findViewById(R.id.tv_local);
        tvBio = rootView.findViewById(R.id.tv_bio);
        ivClose = rootView.findViewById(R.id.iv_close);
        llTool = rootView.findViewById(R.id.ll_tool);
        tvToolChat = rootView.findViewById(R.id.tv_tool_chat);
        tvToolFollow = rootView.findViewById(R.id.tv_tool_follow);
        tvToolManager = rootView.findViewById(R.id.tv_tool_manager);
        tvToolMoreInfo = rootView.findViewById(R.id.tv_tool_more_info);

        // Both the close area and ivClose dismiss the dialog through onClick.
        rootView.findViewById(R.id.close).setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvToolChat.setOnClickListener(this);
        tvToolManager.setOnClickListener(this);
        tvToolFollow.setOnClickListener(this);
        tvToolMoreInfo.setOnClickListener(this);

        // Chat and follow are hidden unconditionally, and nothing later in this class shows them
        // again.
        tvToolChat.setVisibility(View.GONE);
        tvToolFollow.setVisibility(View.GONE);
    }

    private void initData() {

        // The viewer's uid string is compared with the target's numeric id turned into text; for
        // example, uid "1024" matches data.id 1024.
        isSelf = DataBus.instance().getUid().equals(mUserBean.data.id + "");
        if (isSelf) {
            // On the user's own card, the whole action row is hidden.
            llTool.setVisibility(View.GONE);
            tvToolManager.setVisibility(View.GONE);
        } else {
            // Gender is compared with the logged-in user's data held by DataBus, and the cast
            // assumes getUserInfo() holds a UserInfo.
            isOppositeSex = mUserBean.data.gender != ((UserInfo) DataBus.instance().getUserInfo().getValue()).data.gender;
        }

        cUid = mUserBean.data.id + "";
        isRoomManager = mUserBean.isManager();
        isRoomSilent = mUserBean.isSilent();

        FrescoLoadUtil.getInstance().loadImageNetWork(ivAvatar, 0, 0, mUserBean.data.avatar);
        tvNickName.setText(mUserBean.data.nickname);


        // An age of 0 hides both the age background and the age text.
        if (mUserBean.data.age == 0) {
            ivAgeBg.setVisibility(View.GONE);
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setText(mUserBean.data.age + "");
        }

        // Level 0 hides the badge, but its text is still set. A non-zero level picks a badge
        // through RankHelper; for example, level 23 gives badge three.
        tvLevel.setVisibility(mUserBean.data.level == 0 ? View.GONE : View.VISIBLE);
        tvLevel.setText(mUserBean.data.level + "");

        // Gender 0 selects the female badge set, the female age icon and the c_FF4B4B text color.
        // Any other value selects the male set and c_2984F1.
        if (mUserBean.data.gender == 0) {
            tvLevel.setBackground(context.getResources().getDrawable(RankHelper.getFemaleLevelBg(mUserBean.data.level)));
            ivAgeBg.setImageResource(R.drawable.ic_female_age);
            tvAge.setTextColor(context.getResources().getColor(R.color.c_FF4B4B));
        } else {
            tvLevel.setBackground(context.getResources().getDrawable(RankHelper.getMaleLevelBg(mUserBean.data.level)));
            ivAgeBg.setImageResource(R.drawable.ic_male_age);
            tvAge.setTextColor(context.getResources().getColor(R.color.c_2984F1));
        }
        tvLevel.setText(mUserBean.data.level + "");
        // Shows data.uuid after a fixed label; data.id, not uuid, is used for cUid and for the
        // self check.
        tvUUid.setText("伊聊号：" + mUserBean.data.uuid);

        if (TextUtils.isEmpty(mUserBean.data.city)) {
            tvLocal.setVisibility(View.GONE);
        } else {
            tvLocal.setText(mUserBean.data.city);
        }

        // An empty or null bio is replaced with fixed placeholder text.
        if (TextUtils.isEmpty(mUserBean.data.bio)) {
            tvBio.setText("这个人很懒，什么都没留下");
        } else {
            tvBio.setText(mUserBean.data.bio);
        }

        // The profile link shows only when the target is of the opposite sex and isAnchor is
        // false. On the user's own card isOppositeSex stays true, but llTool is already hidden.
        if (!isOppositeSex) {
            tvToolMoreInfo.setVisibility(View.GONE);
        } else {
            if (isAnchor) {
                tvToolMoreInfo.setVisibility(View.GONE);
            } else {
                tvToolMoreInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            mDialog.dismiss();
        } else if (id == R.id.close) {
            mDialog.dismiss();
        } else if (id == R.id.tv_tool_manager) {
            // The moderation sheet is shown first, and then this card is dismissed.
            showToolDialog();
            mDialog.dismiss();
        } else if (id == R.id.tv_tool_more_info) {
            //跳转个人详情页，对自己或异性显示
            if (isSelf || isOppositeSex) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                // The target's numeric id is passed as a string extra named uid.
                intent.putExtra("uid", String.valueOf(mUserBean.data.id));
                context.startActivity(intent);
            }
        }
    }

    /**
     * The three role blocks do not exclude each other. When isAnchor and isManager are both true,
     * the manager block calls setTitle again, and also setItem1String when the target is neither a
     * room manager nor the room anchor, after the anchor entries are set.
     */
    private void showToolDialog() {
        CommonItemDialogRender render = new CommonItemDialogRender();
        if (isAnchor) {
            // The label and the action both use isRoomSilent as read when the card was filled. For
            // a muted user, the action unmutes the user in the IM group and then calls delSilent
            // for the room. The callback returns null because its type expects a return value.
            render.setTitle(isRoomSilent ? "取消禁言" : "禁言", () -> {
                if (isRoomSilent) {
                    HIMManager._getInstance().unMuteUser(groupId, cUid);
                    userCardViewModel.delSilent(roomId, cUid);
                } else {
                    HIMManager._getInstance().muteUser(groupId, cUid);
                    userCardViewModel.setSilent(roomId, cUid);
                }
                return null;
            });
            // Kicking blocks the user in the IM group and also calls kickLive for the room.
            render.setItem1String("踢出直播间", () -> {
                HIMManager._getInstance().blockUser(groupId, cUid);
                userCardViewModel.kickLive(roomId, cUid);
                return null;
            });
            // Only this entry's result is observed by initObserver, so a failed setManager shows a
            // toast.
            render.setItem2String(isRoomManager ? "取消管理员" : "设置管理员", () -> {
                if (isRoomManager) {
                    userCardViewModel.delManager(roomId, cUid);
                } else {
                    userCardViewModel.setManager(roomId, cUid);
                }
                return null;
            });
            render.setItem3String("举报", () -> {
                // Passes the fixed value 2 and the target's uid to the report screen.
                ReportActivity.toActivity(context, 2, cUid);
                return null;
            });
        }
        if (isManager) {
            // When the target is a room manager or the room anchor, the manager viewer gets only
            // the report entry; otherwise they can mute or unmute and kick.
            if (isRoomManager || isRoomAnchor) {
                render.setTitle("举报", () -> {
                    ReportActivity.toActivity(context, 2, cUid);
                    return null;
                });
            } else {
                render.setTitle(isRoomSilent ? "取消禁言" : "禁言", () -> {
                    if (isRoomSilent) {
                        HIMManager._getInstance().unMuteUser(groupId, cUid);
                        userCardViewModel.delSilent(roomId, cUid);
                    } else {
                        HIMManager._getInstance().muteUser(groupId, cUid);
                        userCardViewModel.setSilent(roomId, cUid);
                    }
                    return null;
                });
                render.setItem1String("踢出直播间", () -> {
                    HIMManager._getInstance().blockUser(groupId, cUid);
                    userCardViewModel.kickLive(roomId, cUid);
                    return null;
                });
            }
        }

        // A viewer with neither role gets only the report entry.
        if (!isAnchor && !isManager) {
            render.setTitle("举报", () -> {
                ReportActivity.toActivity(context, 2, cUid);
                return null;
            });
        }

        // The sheet is shown anchored to the bottom with the pl_libshare_BottomDialog style.
        BaseDialog dialog = DialogFactory.createBottomDialog(context, render,
                new BaseDialog.Config(1, -1, Gravity.BOTTOM, R.style.pl_libshare_BottomDialog));
        dialog.show();
    }
}
