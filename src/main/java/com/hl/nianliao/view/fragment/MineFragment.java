/*
 * Builds the user's "mine" profile screen: it binds header views, counters, VIP state and a
 * promotional banner, and sends taps to other activities or in-app web pages. Profile data comes
 * from the shared DataBus user-info stream, and each emission is redrawn by refreshUserInfo.
 * Banner items come from an activity-scoped MineViewModel: initViews registers the observer first
 * and then calls getHomeBanner. One onClick handler serves every clickable row and picks its
 * target by view ID.
 */
package com.hl.nianliao.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.AccostListActivity;
import com.hl.nianliao.view.activity.AgentWebActivity;
import com.hl.nianliao.view.activity.AuthActivity;
import com.hl.nianliao.view.activity.BottleListActivity;
import com.hl.nianliao.view.activity.CoinActivity;
import com.hl.nianliao.view.activity.FansListActivity;
import com.hl.nianliao.view.activity.MyEarningsActivity;
import com.hl.nianliao.view.activity.MyGiftsActivity;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.activity.PropActivity;
import com.hl.nianliao.view.activity.RechargeActivity;
import com.hl.nianliao.view.activity.SettingActivity;
import com.hl.nianliao.view.activity.UploadVideoActivity;
import com.hl.nianliao.view.activity.VisitListActivity;
import com.hl.nianliao.view.activity.YouthModelActivity;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;
import com.hl.nianliao.view.fragment.base.BaseFragment;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.kefu.CustomerServerChatActivity;
import com.hl.nianliao.view.viewmodel.MineViewModel;
import com.hl.nianliao.view.widget.BannerView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.ning.libnet.net2.PLog;
import com.bririra.chatlive.image.glide.GlideApp;

import java.util.List;

/**
 * Listens for clicks on every menu row itself, so adding a row means registering it in initViews
 * and adding a branch in onClick.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvName, tvId, tvFans, tvFollow, tvVisiter, tvSayHi, tvVipTitle, tvVipHint, tvGoldCoin, tvLevel,
            tvWorkTip;
    private AvatarFrameView ivPhoto;
    private ImageView ivVip;
    private RelativeLayout rlRank;
    private RelativeLayout mUploadVideoLayout;
    private MineViewModel mineViewModel;


    /**
     * Binds each banner page's image and stores the item's URL as the view tag. One shared
     * listener then reads the URL back on tap instead of each page getting its own listener.
     */
    private BannerView.BannerAdapter<BannerBean> bannerAdapter = new BannerView.BannerAdapter<BannerBean>() {
        @Override
        public boolean convertViewHolder(BaseViewHolder helper, int position) {
            // Returns true without binding when there is no holder, no data or no item at the
            // position, and false after a successful bind; BannerView decides what each return
            // value means. Referring to bannerAdapter inside its own body works because this
            // method only runs after the field has been assigned.
            if (helper == null || bannerAdapter.getMData().isEmpty()) {
                return true;
            }
            BannerBean item = bannerAdapter.getItem(position);
            if (item == null) {
                return true;
            }
            ImageView ivImg = helper.getView(R.id.ivImg);
            // The tag is the only link between a page and its URL, and the click listener below
            // reads it back.
            ivImg.setTag(item.getUrl());
            ViewExt.setOnClick(ivImg, listener);
            return false;
        }

        // This field is initialised when the adapter object is built, so it exists before any
        // convertViewHolder call uses it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // Opens the URL with ACTION_VIEW, so whichever app on the device handles that URI
                // shows it, rather than the in-app web activity used for the menu rows.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                v.getContext().startActivity(intent);
            }
        };
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        tvName = (TextView) mRootView.findViewById(R.id.tv_name);
        tvId = (TextView) mRootView.findViewById(R.id.tv_id);
        ivPhoto = (AvatarFrameView) mRootView.findViewById(R.id.iv_photo);
        tvFollow = (TextView) mRootView.findViewById(R.id.tv_follow);
        tvFans = (TextView) mRootView.findViewById(R.id.tv_fans);
        tvSayHi = (TextView) mRootView.findViewById(R.id.tv_say_hi);
        tvVisiter = (TextView) mRootView.findViewById(R.id.tv_visiter);
        tvVipTitle = (TextView) mRootView.findViewById(R.id.tvVipTitle);
        tvVipHint = (TextView) mRootView.findViewById(R.id.tvVipHint);
        tvGoldCoin = (TextView) mRootView.findViewById(R.id.tvGoldCoin);
        tvLevel = (TextView) mRootView.findViewById(R.id.tv_level);
        ivVip = (ImageView) mRootView.findViewById(R.id.iv_vip);
        tvWorkTip = (TextView) mRootView.findViewById(R.id.tvWorkTip);
        // A local variable because only the banner observer below needs it again, and it captures
        // it.
        BannerView bannerView = mRootView.findViewById(R.id.mineBanner);
        bannerView.setBannerAdapter(bannerAdapter);

        tvId.setOnClickListener(this);
        mRootView.findViewById(R.id.rl_info).setOnClickListener(this);
        mRootView.findViewById(R.id.followLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.fansLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.visitLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_setting).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_gold).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_income).setOnClickListener(this);
        mRootView.findViewById(R.id.layoutAccost).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_vip).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_pay).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_auth).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_gift).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_protect).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_customer_service).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_invite).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_work).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_help).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_dress_store).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_prop).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_drift_bottle).setOnClickListener(this);
        rlRank = (RelativeLayout) mRootView.findViewById(R.id.rl_rank);
        mUploadVideoLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_upload_video);
        mUploadVideoLayout.setOnClickListener(this);
        rlRank.setOnClickListener(this);

        // Female users never see the props row; the same gender check also picks the work-tip text
        // in refreshUserInfo.
        if (DataBus.instance().isFemale()) {
            mRootView.findViewById(R.id.rl_prop).setVisibility(View.GONE);
        }


        // Scoped to the host activity, so this fragment shares the same MineViewModel instance
        // with anything else in that activity that asks for it.
        mineViewModel = obtainStreamViewModel(getActivity());


        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // registered again with the next view. LiveData hands it the latest user info once the
        // view is started, which fills the header without a separate fetch.
        DataBus.instance().getUserInfo().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                refreshUserInfo(userInfo);
            }

        });


        mineViewModel.getHomeBannerLiveData().observe(getViewLifecycleOwner(), new Observer<BasicEntity<List<BannerBean>>>() {
            @Override
            public void onChanged(BasicEntity<List<BannerBean>> listBasicEntity) {
                List<BannerBean> data = listBasicEntity.getData();
                // An empty or missing list hides the banner; a non-empty list only replaces the
                // adapter data and leaves visibility as it is.
                if (data == null || data.isEmpty()) {
                    bannerView.setVisibility(View.GONE);
                } else {
                    bannerAdapter.setNewData(data);
                }
            }
        });
        // Requested only after the observer is in place, so the response is handled by the code
        // above.
        mineViewModel.getHomeBanner();
    }


    @Override
    public void onClick(View v) {
        // Returns early when ViewExt.isFastClick reports the tap as too fast, so a double tap does
        // not open a screen twice.
        if (ViewExt.isFastClick(v)) return;
        if (v.getId() == R.id.rl_info) {
            Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
            // Passes the current user's own uid, so the personal centre opens on this user's
            // profile.
            intent.putExtra("uid", DataBus.instance().getUid());
            startActivity(intent);
        } else if (v.getId() == R.id.followLayout) {
            Intent intent = new Intent(requireContext(), FansListActivity.class);
            // FansListActivity serves both lists, and the TYPE extra chooses which one it shows:
            // "follows" here and "FansList" in the next branch.
            intent.putExtra("TYPE", "follows");
            startActivity(intent);
        } else if (v.getId() == R.id.fansLayout) {
            Intent intent = new Intent(requireContext(), FansListActivity.class);
            intent.putExtra("TYPE", "FansList");
            startActivity(intent);
        } else if (v.getId() == R.id.visitLayout) {
            startActivity(new Intent(requireContext(), VisitListActivity.class));
        } else if (v.getId() == R.id.rl_setting) {
            startActivity(new Intent(requireContext(), SettingActivity.class));
        } else if (v.getId() == R.id.rl_gold) {
            startActivity(new Intent(requireContext(), CoinActivity.class));
        } else if (v.getId() == R.id.ll_pay) {
            startActivity(new Intent(requireContext(), RechargeActivity.class));
        } else if (v.getId() == R.id.rl_income) {
            startActivity(new Intent(requireContext(), MyEarningsActivity.class));
        } else if (v.getId() == R.id.layoutAccost) {
            Intent intent = new Intent(requireContext(), AccostListActivity.class);
            // AccostListActivity receives the TYPE value "1" from this entry point.
            intent.putExtra("TYPE", "1");
            startActivity(intent);
        } else if (v.getId() == R.id.rl_auth) {
            startActivity(new Intent(requireContext(), AuthActivity.class));
        } else if (v.getId() == R.id.rl_gift) {
            Intent intent = new Intent(requireContext(), MyGiftsActivity.class);
            intent.putExtra("uid", DataBus.instance().getUid());
            startActivity(intent);
        } else if (v.getId() == R.id.rl_protect) {
            startActivity(new Intent(requireContext(), YouthModelActivity.class));
        } else if (v.getId() == R.id.rl_customer_service) {
            // Logs into the customer-service chat client only when it reports no earlier login,
            // then opens the chat.
            boolean loginStatus = ChatClient.getInstance().isLoggedInBefore();
            PLog.e("CEC", "loginStatus: " + loginStatus);
            if (!loginStatus) {
                // The loading dialog blocks further taps while the login runs, and both onSuccess
                // and onError dismiss it.
                showDialogLoading();
                // Logs in with the app uid and the stored mobile number as the chat account's two
                // credentials.
                ChatClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), new Callback() {
                    @Override
                    public void onSuccess() {
                        dismissDialogLoading();
                        PLog.e("CEC", "loginStatus: success");
                        // Opens the chat only after a successful login; onError just logs the code
                        // and message, so the user stays on this screen.
                        CustomerServerChatActivity.jump(getContext());
                    }

                    @Override
                    public void onError(int code, String error) {
                        dismissDialogLoading();
                        PLog.e("CEC", "登录失败" + code + "   " + error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        PLog.e("CEC", "onProgress" + progress + status);
                    }
                });
            } else {
                CustomerServerChatActivity.jump(getContext());
            }
        } else if (v.getId() == R.id.rl_invite) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/invite");
        } else if (v.getId() == R.id.rl_work) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/sign");
        } else if (v.getId() == R.id.rl_dress_store) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/shop");
        } else if (v.getId() == R.id.rl_help) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/helpCenter");
        } else if (v.getId() == R.id.rl_upload_video) {
            // Uploading a video needs real-person verification; otherwise a toast is shown and
            // nothing is opened.
            if (!DataBus.instance().IsRealAuth()) {
                ToastUtils.show(requireContext(), "请先完成真人认证");
                return;
            }
            startActivity(new Intent(requireContext(), UploadVideoActivity.class));
        } else if (v.getId() == R.id.rl_vip) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/vip");
        } else if (v.getId() == R.id.tv_id) {
            // Copies the text shown in the ID field, which refreshUserInfo fills from the user's
            // uuid.
            ExtUtils.copyText(requireContext(), tvId.getText().toString());
        } else if (v.getId() == R.id.rl_rank) {
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/rankingList");
        } else if (v.getId() == R.id.rl_drift_bottle) {
            startActivity(new Intent(requireContext(), BottleListActivity.class));
        } else if (v.getId() == R.id.rl_prop) {
            startActivity(new Intent(requireContext(), PropActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Redraws the header and counters from one user-info snapshot. It expects userInfo.data to be
     * present, since every line reads from it.
     */
    private void refreshUserInfo(UserInfo userInfo) {
        // Only a value of 1 shows the upload row; no branch here hides it again once it is
        // visible.
        if (userInfo.data.is_upload_video == 1) {
            mUploadVideoLayout.setVisibility(View.VISIBLE);
        }
        tvWorkTip.setText(DataBus.instance().isFemale() ? "赚金币" : "领好礼");
        tvName.setText(userInfo.data.nickname);
        // Numeric fields are joined with an empty string to turn them into text for setText; money
        // is set directly because it is already a string.
        tvId.setText(userInfo.data.uuid + "");
        ivPhoto.loadAvatar(userInfo.data.getAvatar(), userInfo.data.gender);
        ivPhoto.setAvatarFrame(userInfo.data.getAvatar_frame());
        tvFans.setText(userInfo.data.fans + "");
        tvFollow.setText(userInfo.data.concern + "");
        tvVisiter.setText(userInfo.data.visitor + "");
        tvSayHi.setText(userInfo.data.accost_count + "");
        tvGoldCoin.setText(userInfo.data.money);
        tvLevel.setText(userInfo.data.level + "");
        // A gender of 1 picks the male level background and any other value picks the female one.
        // For example, gender 2 at level 5 uses RankHelper.getFemaleLevelBg(5).
        tvLevel.setBackgroundResource(userInfo.data.gender == 1 ?
                RankHelper.getMaleLevelBg(userInfo.data.level) :
                RankHelper.getFemaleLevelBg(userInfo.data.level));
        // Shows the badge image of the first VIP entry and the VIP title and hint texts only when
        // the list has at least one entry; an empty or null list leaves these views unchanged.
        if (userInfo.data.vip != null && userInfo.data.vip.size() > 0) {
            ivVip.setVisibility(View.VISIBLE);
            GlideApp.with(requireContext()).load(userInfo.data.vip.get(0).image).into(ivVip);
            tvVipTitle.setText("我的VIP");
            tvVipHint.setText("会员服务启用中");
        }
    }

    /**
     * Uses the activity as the ViewModel owner, so the instance outlives this fragment's view and
     * survives configuration changes of the activity.
     */
    public static MineViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(MineViewModel.class);
    }

}
