/*
 * Shows search results in a refreshable vertical list filtered by seven string criteria passed as
 * arguments. onCreate copies the arguments into static fields before super.onCreate and creates
 * the SearchViewModel, whose factory reads those fields. The create* hooks hand
 * BaseRefreshListFragment its adapter, list, layout manager, refresh layout and status view. Each
 * row's say-hi button either opens a reusable popup and marks the row, or opens the chat screen,
 * depending on the row's accost value.
 */
package com.hl.nianliao.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.SearchModel;
import com.hl.nianliao.layout.CommonStatusView;
import com.hl.nianliao.view.activity.ChatActivity;
import com.hl.nianliao.view.adapter.SearchAdapter;
import com.hl.nianliao.view.dialog.AccostListPopup;
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.viewmodel.SearchViewModel;
import com.hl.nianliao.view.viewmodel.factory.SearchViewModelFactory;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchListFragment extends BaseRefreshListFragment<SearchViewModel, SearchModel> {
    private static final String ARG_DYNAMIC_AUTH = "arg_dynamic_auth";
    private static final String ARG_DYNAMIC_LOCAL="arg_dynamic_local";
    private static final String ARG_DYNAMIC_AGE="arg_dynamic_age";
    private static final String ARG_DYNAMIC_HEIGHT="arg_dynamic_height";
    private static final String ARG_DYNAMIC_EDU="arg_dynamic_edu";
    private static final String ARG_DYNAMIC_HOME="arg_dynamic_home";
    private static final String ARG_DYNAMIC_KEY="arg_dynamic_key";

    /**
     * These filter values are static, so every instance shares them, and each onCreate that has
     * arguments overwrites them.
     */
    private static String authId;
    private static String local;

    private static String age;
    private static String height;
    private static String edu;
    private static String home;


    private static String key;

    /**
     * Created on the first say-hi tap and then reused for later rows.
     */
    private AccostListPopup accostListPopup;



    public SearchListFragment() {

    }

    /**
     * Maps str1 to auth, str2 to local, str3 to age, str4 to height, str5 to edu, str6 to home and
     * str7 to key; every value is a String.
     */
    public static SearchListFragment newInstance(String str1, String str2, String str3, String str4, String str5, String str6,String str7) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DYNAMIC_KEY, str7);
        args.putString(ARG_DYNAMIC_AUTH, str1);
        args.putString(ARG_DYNAMIC_LOCAL, str2);
        args.putString(ARG_DYNAMIC_AGE, str3);
        args.putString(ARG_DYNAMIC_HEIGHT,str4);
        args.putString(ARG_DYNAMIC_EDU,str5);
        args.putString(ARG_DYNAMIC_HOME,str6);
        fragment.setArguments(args);
        return fragment;


    }


    @Override
    protected void initdata() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_only_recycler_refresh_tran;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the static fields keep their earlier values and no view model is
        // created here.
        if (getArguments() != null) {
            key=getArguments().getString(ARG_DYNAMIC_KEY,"");
            authId = getArguments().getString(ARG_DYNAMIC_AUTH, "");
            local=getArguments().getString(ARG_DYNAMIC_LOCAL,"");
            age=getArguments().getString(ARG_DYNAMIC_AGE,"");
            height=getArguments().getString(ARG_DYNAMIC_HEIGHT,"");
            edu=getArguments().getString(ARG_DYNAMIC_EDU,"");
            home=getArguments().getString(ARG_DYNAMIC_HOME,"");
            // Must follow the assignments because the factory reads the static fields. The return
            // value is dropped, but the provider caches the instance per fragment, so later
            // createViewModel calls get this same one.
            createViewModel();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        SearchAdapter searchAdapter = new SearchAdapter(R.layout.item_search);

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId()==R.id.iv_say_hi){
                    //搭讪发起聊天
                    SearchModel.DataBeanX.DataBean item = (SearchModel.DataBeanX.DataBean) searchAdapter.getItem(position);
                    if(item==null){
                        return;
                    }
                    // An accost of 0 takes the popup path; any other value opens the chat instead.
                    if(item.getAccost()==0){
                        if (accostListPopup == null) {
                            // The callback receives a row position, sets that row's accost back to
                            // 0 and redraws only that row.
                            accostListPopup = new AccostListPopup(requireContext(),""+item.getId(), position, new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    SearchModel.DataBeanX.DataBean item = (SearchModel.DataBeanX.DataBean) searchAdapter.getItem(Integer.valueOf(integer));
                                    item.setAccost(0);
                                    searchAdapter.notifySetData(integer);
                                    return null;
                                }
                            });
                        }else {
                            // The existing popup is pointed at the tapped row's user id and
                            // position instead of being rebuilt.
                            accostListPopup.setUserId(""+item.getId());
                            accostListPopup.setPosition(position);
                        }

                        // isDestroyOnDismiss(false) keeps the popup instance usable for the next
                        // show.
                        new XPopup.Builder(requireContext())
                                .isDestroyOnDismiss(false)
                                .asCustom(accostListPopup).show();

                        // The row is marked 1 as soon as the popup opens, so a second tap goes to
                        // chat unless the popup callback resets the row.
                        item.setAccost(1);
                        searchAdapter.notifySetData(position);

                    }else {
                        ChatActivity.toChatActivity(requireContext(), ""+item.getId());

                    }


                }



            }
        });



        return searchAdapter;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // The layout from getLayoutRes must contain rv_recycler and sf_layout, because both are
        // looked up in mRootView.
        return mRootView.findViewById(R.id.rv_recycler);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected SearchViewModel createViewModel() {
        return obtainSearchViewModel(this);
    }

    @Override
    protected SmartRefreshLayout createSmartRefreshLayout() {
        return mRootView.findViewById(R.id.sf_layout);
    }

    @Override
    protected IStatusView createStatusView() {
        return new CommonStatusView(getActivity());
    }

    public SearchViewModel obtainSearchViewModel(Fragment activity) {
        // The factory receives the static filter fields in the order authId, local, age, height,
        // edu, home, key.
        SearchViewModelFactory factory = new SearchViewModelFactory(activity.getActivity().getApplication(), authId,local,age,height,edu,home,key);
        return ViewModelProviders.of(activity, factory).get(SearchViewModel.class);
    }

}
