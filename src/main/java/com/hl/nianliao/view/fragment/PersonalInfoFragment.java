/*
 * Shows one user's profile page: hobby tags, a gift strip, badge and cefei strips, and a
 * two-column grid of profile fields. initViews reads the uid argument, builds a
 * PersonalCenterViewModel for that uid and observes its user-info and gift LiveData. onViewCreated
 * and the error-view click ask the view model for the user info. Each user-info update goes
 * through setData, which fills the views and, depending on the hide-gift flag and isSelf, requests
 * gifts; the gift result arrives through the second observer into initGiftData. isSelf is computed
 * in onResume from the login state and the uid.
 */
package com.hl.nianliao.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CenterInfoModel;
import com.hl.nianliao.biz2.model.MyGiftEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.FlowLayout;
import com.hl.nianliao.view.activity.MyGiftsActivity;
import com.hl.nianliao.view.adapter.CenterBadgeAdapter;
import com.hl.nianliao.view.adapter.CenterCefeiAdapter;
import com.hl.nianliao.view.adapter.CenterGiftAdapter;
import com.hl.nianliao.view.adapter.CenterInfoAdapter;
import com.hl.nianliao.view.fragment.base.BaseStatusFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.viewmodel.PersonalCenterViewModel;
import com.hl.nianliao.view.viewmodel.factory.PersonalInfoModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonalInfoFragment extends BaseStatusFragment {

    private TextView tvHobbyTitle;
    private RelativeLayout rlGiftTitle;
    private FlowLayout mFlowLayout;
    private TextView tvBadge;
    private TextView tvCefei;
    private RecyclerView rvCefei;
    private RecyclerView rvGift;
    private RecyclerView rvBadge;
    private TextView tvOnlyMeShow;

    private static final String ARG_UID = "uid";

    /**
     * Reused for every user-info update: initUserInfo clears it, refills it and hands this same
     * list object to a new adapter.
     */
    List<CenterInfoModel> list = new ArrayList<>();
    private RecyclerView rvInfo;
    private String mUid;
    private PersonalCenterViewModel mViewModel;
    /**
     * Starts false and is only recomputed in onResume; setData reads whatever value it holds when
     * the data arrives.
     */
    private boolean isSelf;

    /**
     * Stores the uid under ARG_UID; initViews reads it back with an empty-string default when the
     * key is missing.
     */
    public static PersonalInfoFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(ARG_UID, param1);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mViewModel is assigned in initViews, so this load relies on initViews having run before
        // this point.
        mViewModel.getUserInfo();
    }

    @Override
    protected void onErrorViewClicked() {
        mViewModel.getUserInfo();
    }

    @Override
    public void initViews(View rootView) {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or be given arguments some other way.
        mUid = getArguments().getString(ARG_UID, "");
        tvHobbyTitle = (TextView) mRootView.findViewById(R.id.tv_hobby_title);
        rlGiftTitle = (RelativeLayout) mRootView.findViewById(R.id.rl_gift_title);
        mFlowLayout = (FlowLayout) mRootView.findViewById(R.id.layout_hobby_flow);
        tvBadge = (TextView) mRootView.findViewById(R.id.tv_badge);
        tvCefei = (TextView) mRootView.findViewById(R.id.tv_cefei);
        rvBadge = (RecyclerView) mRootView.findViewById(R.id.rv_badge);
        rvGift = (RecyclerView) mRootView.findViewById(R.id.rv_gift);
        rvCefei = (RecyclerView) mRootView.findViewById(R.id.rv_cefei);
        tvOnlyMeShow = (TextView) mRootView.findViewById(R.id.tv_only_me_show);
        rvInfo = (RecyclerView) mRootView.findViewById(R.id.rv_info);
        // Must come after mUid is read, because the factory receives the uid.
        mViewModel = obtainStreamViewModel(this, mUid);
        // Tapping the gift header opens the full gift list for this profile's uid.
        rlGiftTitle.setOnClickListener(this::openAllGift);

        // Both observers are tied to the fragment's lifecycle through this, and each emission
        // rebuilds its section.
        mViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(PersonalCenterUserInfo personalCenterUserInfo) {
                setData(personalCenterUserInfo);
            }
        });
        mViewModel.giftEntityMutableLiveData.observe(this, new Observer<List<MyGiftEntity>>() {
            @Override
            public void onChanged(List<MyGiftEntity> myGiftEntities) {

                initGiftData(myGiftEntities);
            }
        });


    }

    private void setData(PersonalCenterUserInfo data) {
        // A gender of 0 hides the cefei title and list; nothing here makes them visible again for
        // a later update.
        if (data.data.gender == 0) {
            tvCefei.setVisibility(View.GONE);
            rvCefei.setVisibility(View.GONE);
        }

        // Only the owner gets the two owner-specific section titles; otherwise the layout's texts
        // stay.
        if (isSelf) {
            tvCefei.setText("我的侧妃");
            tvBadge.setText("我的徽章");
        }
        List<String> hobby = data.data.hobby;

        // Old labels are removed first so that a repeated update does not duplicate the hobby
        // tags; hobby must be non-null for the size check.
        mFlowLayout.removeAllViews();
        if (hobby.size() != 0) {
            tvHobbyTitle.setVisibility(View.VISIBLE);
            for (String tab : hobby) {
                TextView tv = buildLabel(tab);
                mFlowLayout.addView(tv);
            }
        } else {
            tvHobbyTitle.setVisibility(View.GONE);
        }

        // hidden gifts are still loaded for the owner, who sees an "only me" hint
        if (data.data.is_hide_gift == 0) {
            // Gifts are public here, so they are requested for the viewed uid.
            mViewModel.getAllGift(mUid);
        } else {
            if (isSelf) {
                // The owner's request passes an empty uid instead of mUid, and the hint that only
                // the owner can see them is shown.
                mViewModel.getAllGift("");
                tvOnlyMeShow.setVisibility(View.VISIBLE);
            } else {
                // Visitors get no gift request, so initGiftData never runs and the header stays
                // hidden.
                rlGiftTitle.setVisibility(View.GONE);
            }
        }

        // Each update builds a new horizontal, reverse-laid-out adapter and replaces the medal
        // data wholesale.
        rvBadge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        CenterBadgeAdapter badgeAdapter = new CenterBadgeAdapter(R.layout.item_personl_center_badge);
        rvBadge.setAdapter(badgeAdapter);
        badgeAdapter.setNewData(data.data.medal);

        rvCefei.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        CenterCefeiAdapter cefeiAdapter = new CenterCefeiAdapter(R.layout.item_personl_center_cefei);
        rvCefei.setAdapter(cefeiAdapter);
        cefeiAdapter.setNewData(data.data.userCanonized);


        initUserInfo(data.data);

    }

    /**
     * Age and gender are always added; height only when it is non-zero and each text field only
     * when it is neither null nor empty. For example, age 25 and height 170 produce "25岁" and
     * "170cm", while height 0 is skipped. A gender of 0 maps to one label and any other value to
     * the other.
     */
    private void initUserInfo(PersonalCenterUserInfo.DataBean dataBean) {
        list.clear();
        list.add(new CenterInfoModel("年龄", dataBean.age + "岁"));
        list.add(new CenterInfoModel("性别", dataBean.gender == 0 ? "女" : "男"));
        if (dataBean.height != 0) {
            list.add(new CenterInfoModel("身高", dataBean.height + "cm"));
        }

        if (!TextUtils.isEmpty(dataBean.education)) {
            list.add(new CenterInfoModel("学历", dataBean.education));

        }

        if (!TextUtils.isEmpty(dataBean.home)) {
            list.add(new CenterInfoModel("家乡", dataBean.home));
        }
        if (!TextUtils.isEmpty(dataBean.house)) {
            list.add(new CenterInfoModel("房", dataBean.house));

        }
        if (!TextUtils.isEmpty(dataBean.work)) {
            list.add(new CenterInfoModel("职业", dataBean.work));
        }

        if (!TextUtils.isEmpty(dataBean.car)) {
            list.add(new CenterInfoModel("车", dataBean.car));

        }
        if (!TextUtils.isEmpty(dataBean.annual_income)) {
            list.add(new CenterInfoModel("年收入", dataBean.annual_income));

        }
        if (!TextUtils.isEmpty(dataBean.city)) {
            list.add(new CenterInfoModel("所在地", dataBean.city));
        }

        if (!TextUtils.isEmpty(dataBean.chat_style)) {
            list.add(new CenterInfoModel("沟通风格", dataBean.chat_style));
        }
        if (!TextUtils.isEmpty(dataBean.marital)) {
            list.add(new CenterInfoModel("婚姻状态", dataBean.marital));
        }
        if (!TextUtils.isEmpty(dataBean.social_goal)) {
            list.add(new CenterInfoModel("交往目标", dataBean.social_goal));

        }




        // Two columns fill row by row, so five entries give three rows with the last one half
        // full.
        rvInfo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        CenterInfoAdapter infoAdapter = new CenterInfoAdapter(R.layout.item_personl_center_user_info);
        rvInfo.setAdapter(infoAdapter);
        infoAdapter.setNewData(list);


    }

    private void initGiftData(List<MyGiftEntity> list) {

        // Collections.reverse below reorders the list received from the LiveData in place, not a
        // copy.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        rvGift.setLayoutManager(linearLayoutManager);
        CenterGiftAdapter giftAdapter = new CenterGiftAdapter(R.layout.item_personl_center_gift);
        rvGift.setAdapter(giftAdapter);
        // reversed for the reverse layout, then scrolled to the last position
        Collections.reverse(list);
        // With gifts A, B, C the adapter holds C, B, A; the reverse layout draws position 0 at the
        // far end, so A appears first and scrollToPosition(2) brings A into view.
        giftAdapter.setNewData(list);

        // An empty result hides the gift header, even for the owner.
        if (list.size() == 0) {
            rlGiftTitle.setVisibility(View.GONE);
        } else {
            rlGiftTitle.setVisibility(View.VISIBLE);
            rvGift.scrollToPosition(list.size() - 1);

        }

    }

    public void openAllGift(View view) {
        Intent intent = new Intent(requireContext(), MyGiftsActivity.class);
        intent.putExtra("uid", mUid);
        startActivity(intent);
    }


    @Override
    protected void initdata() {

    }

    @Override
    protected IStatusView createStatusView() {
        return null;
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_personal_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isSelf is true only when someone is logged in and the logged-in uid equals this
        // profile's uid.
        if (DataBus.instance().isLogin()) {
            if (mUid.equals(DataBus.instance().getUid())) {
                isSelf = true;

            } else {
                isSelf = false;
            }
        } else {
            isSelf = false;
        }

        boolean selfViews = isSelf;


    }


    /**
     * Builds one hobby tag: a single line capped at 16 ems and cut with an ellipsis at the end,
     * 14sp text, padding from the dp_15 and dp_5 dimension resources, and the hobby_item_bg
     * background.
     */
    private TextView buildLabel(String ag) {
        TextView tv = new TextView(getActivity());
        tv.setText(ag);
        tv.setMaxEms(16);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_5),
                getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_5));
        tv.setBackgroundResource(R.drawable.hobby_item_bg);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return tv;
    }


    /**
     * The factory passes the application and uid to the view model. ViewModelProviders.of(this)
     * scopes it to this fragment, so later calls return the same instance and the uid only matters
     * the first time. The fragment must be attached, because getActivity() is used to reach the
     * application.
     */
    public PersonalCenterViewModel obtainStreamViewModel(Fragment activity, String uid) {
        // Use a Factory to inject dependencies into the ViewModel
        PersonalInfoModelFactory factory = new PersonalInfoModelFactory(activity.getActivity().getApplication(), uid);
        return ViewModelProviders.of(this, factory).get(PersonalCenterViewModel.class);
    }
}
