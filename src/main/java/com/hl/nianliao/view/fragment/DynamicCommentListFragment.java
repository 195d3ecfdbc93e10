/*
 * Shows one feed post, here called a dynamic, above a paged list of its comments, and lets the
 * user like, comment on, reply to, report, delete or pin it. Paging of the comment list comes from
 * the base refresh-list class and DynamicCommentListViewModel. A second view model,
 * DynamicDetailViewModel, fetches the post and runs most actions; its LiveData results are
 * observed here, applied in place to the post and comment beans, and then the header layouts or
 * adapter rows are bound again. The post view and a comment-count title are added as adapter
 * headers on the first successful detail load, and the adapter's header count tells later loads to
 * update rather than rebuild. The video player is created in initViews before any detail arrives,
 * so a video post can attach it to its header.
 */
package com.hl.nianliao.view.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CommentReplyEntity;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.biz2.model.DynamicDetailModel;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.CommonStatusView;
import com.hl.nianliao.layout.DynamicContentLayout;
import com.hl.nianliao.layout.DynamicFooterLayout;
import com.hl.nianliao.layout.DynamicHeaderLayout;
import com.hl.nianliao.layout.DynamicImageShowLayout;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.KeyBoardUtils;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.ReportActivity;
import com.hl.nianliao.view.adapter.DynamicCommentListAdapter;
import com.hl.nianliao.view.dialog.DynamicInputPopup;
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.viewmodel.DynamicCommentListViewModel;
import com.hl.nianliao.view.viewmodel.DynamicDetailViewModel;
import com.hl.nianliao.view.viewmodel.factory.DynamicCommentListViewModelFactory;
import com.hl.nianliao.view.widget.DynamicListPrepareView;
import com.hl.nianliao.view.widget.ExoVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The generic arguments bind the base list fragment to the comment list view model and its page
 * model, so paging and load-more come from the base class.
 */
public class DynamicCommentListFragment
        extends BaseRefreshListFragment<DynamicCommentListViewModel, DynamicCommentListModel> {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_DYNAMIC_RCID = "arg_dynamic_rcid";
    private static final String IS_SHOW_TOP = "is_show_top";

    /**
     * The comment-title header and its count label; tvNum stays null until setDynamicInfo inflates
     * the title, which is why setCommentNum checks it.
     */
    private View mCommentView;
    private TextView tvNum;

    /**
     * The post rcid and the pin flag go into the fragment arguments rather than fields, so they
     * are restored when the system recreates the fragment. isShowTop only decides whether the post
     * owner's more menu also offers pin or unpin.
     */
    public static DynamicCommentListFragment newInstance(String dynamicRcid, boolean isShowTop) {
        DynamicCommentListFragment pv = new DynamicCommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DYNAMIC_RCID, dynamicRcid);
        args.putBoolean(IS_SHOW_TOP, isShowTop);
        pv.setArguments(args);
        return pv;
    }

    private String mDynamicRcid;
    private boolean mIsShowTop;
    /**
     * Null until the first successful detail load. The more menu and the input dialog check for
     * null; like and comment counters are changed on this object in place, and a later detail load
     * replaces it.
     */
    private DynamicModel.DataBean.ItemBean mDynamicModel;

    private DynamicDetailViewModel mDynamicDetailViewModel;//动态详情viewModel

    /**
     * Built on the first open of the more menu and reused afterwards, so its item labels are fixed
     * when it is first built.
     */
    private BottomListPopupView moreActionPopup;

    /**
     * The player, its controller and its error view are created once in initViews and released in
     * onDestroyView.
     */
    private ExoVideoView mVideoView;

    private ErrorView mErrorView;

    private StandardVideoController mController;

    /**
     * Post view added as the first adapter header; which layout is inflated depends on the post's
     * item type.
     */
    private View mDynamicInfoView;//顶部头布局

    private DynamicFooterLayout mDynamicFooterLayout;//动态底部布局

    private DynamicContentLayout mDynamicContentLayout;//内容布局

    private CommonStatusView mViewStatus;//状态布局
    private RelativeLayout rlInput;
    private RelativeLayout rlComment;
    /**
     * Typed reference to the same adapter that the base class keeps in adapter, used where comment
     * beans or notifySetData are needed.
     */
    private DynamicCommentListAdapter dynamicCommentListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no arguments, mDynamicRcid stays null and mIsShowTop stays false.
        if (getArguments() != null) {
            mDynamicRcid = getArguments().getString(ARG_DYNAMIC_RCID, "");
            mIsShowTop = getArguments().getBoolean(IS_SHOW_TOP, false);
        }
        // Assigned before super.onCreate so that the rcid and the detail view model already exist
        // if the base class creates the list view model or registers observers during that call.
        mDynamicDetailViewModel = obtainDynamicDetailViewModel(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        observeDynamicDetail();
        // This result comes from the delete in the more menu. It dismisses the popup from
        // ExtUtils.showLoading, not the shared loading view; errCode 1 means success, in which
        // case the hosting activity is finished.
        mDynamicDetailViewModel.delResult.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                if (baseModel.errCode != 1) {
                    ToastUtils.show(requireContext(), baseModel.errMsg);
                } else {
                    ToastUtils.show(requireContext(), "删除成功");
                    requireActivity().finish();
                }
            }
        });

        // The pair holds the adapter position of the parent comment and the new reply, which is
        // null on failure. The reply is appended to that comment's list, creating the list if
        // needed, and the row is redrawn. The post's total also rises, so replies count toward it:
        // a comment count of 5 becomes 6 in both the footer and the "(6)" title.
        mDynamicDetailViewModel.replyResult.observe(this, new Observer<Pair<Integer, CommentReplyEntity>>() {
            @Override
            public void onChanged(Pair<Integer, CommentReplyEntity> dataPair) {
                dismissLoadingPop();
                // getItem gives null when the position is no longer inside the list, for example
                // after the list was reloaded while the request was running, and the update is
                // then skipped.
                DynamicCommentListModel.DataBean.ItemBean itemBean = dynamicCommentListAdapter.getItem(dataPair.first);
                if (itemBean != null) {
                    if (dataPair.second != null) {
                        if (null == itemBean.reply) {
                            itemBean.reply = new ArrayList<>();
                        }
                        itemBean.reply.add(dataPair.second);
                        dynamicCommentListAdapter.notifySetData(dataPair.first);
                        //更改动态评论数
                        mDynamicModel.comment++;
                        mDynamicFooterLayout.bindData(mDynamicModel);
                        setCommentNum(mDynamicModel.comment);
                    }
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout createSmartRefreshLayout() {
        return mRootView.findViewById(R.id.smartrefreshlayout);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        dynamicCommentListAdapter = new DynamicCommentListAdapter(R.layout.item_dynamic_comment);
        // Taps on a comment row. The like number or icon sends a comment like of type "2" with
        // parent position 0. The content text or the reply icon opens the reply input addressed to
        // the commenter, with an empty target user id.
        dynamicCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicCommentListModel.DataBean.ItemBean itemBean = dynamicCommentListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.likeNum:
                    case R.id.likeIcon:
                        showLoadingPop();
                        //评论点赞
                        mDynamicDetailViewModel.commentLike(itemBean.id + "", "2", position, 0);
                        break;
                    case R.id.tv_comment_content:
                    case R.id.replyIcon:
                        //回复评论
                        replyComment(itemBean.id, "", itemBean.user.nickname, position);
                        break;
                }
            }
        });
        // Actions on replies nested under a comment. A like is sent as type "3" with both
        // positions. A reply to a reply passes the parent comment's position, so replyResult
        // appends the new reply to that parent row.
        dynamicCommentListAdapter.setOnActionListener(new DynamicCommentListAdapter.OnCommentActionListener() {
            @Override
            public void like(int wid, int position, int parentPos) {
                showLoadingPop();
                //回复点赞
                mDynamicDetailViewModel.commentLike(wid + "", "3", position, parentPos);
            }

            @Override
            public void comment(int wid, int toUid, String toNick, int parentPos) {
                //回复回复
                replyComment(wid, toUid + "", toNick, parentPos);
            }
        });
        return dynamicCommentListAdapter;
    }

    /**
     * loadingPopupView is shared by likes, comments and replies. loadingPopup is created for each
     * delete by ExtUtils.showLoading and closed only by the delResult observer.
     */
    private LoadingPopupView loadingPopupView;
    private BasePopupView loadingPopup;

    /**
     * Created once and kept after dismissal, so each call shows the same instance. Touching
     * outside does not close it; a result observer has to dismiss it.
     */
    private void showLoadingPop() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(requireContext())
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .asLoading();
        }
        loadingPopupView.show();
    }

    private void dismissLoadingPop() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
    }

    /**
     * @param wid      评论或回复id
     * @param byUserId 被回复的用户ID
     * @param toNick   回复评论或回复的用户昵称
     * @param position 位置
     */
    private void replyComment(int wid, String byUserId, String toNick, int position) {
        // A new input popup is built for each call, with toNick passed to it. On submit, the
        // shared loading view is shown and the reply is sent with the row position, which
        // replyResult uses to find the comment. For a direct reply to a comment, byUserId is the
        // empty string.
        new XPopup.Builder(requireContext())
                .hasShadowBg(false)
                .isLightStatusBar(true) // Light status bar mode, optional, default true.
                .isDestroyOnDismiss(false) // If you want to reuse one, set it to false.
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new DynamicInputPopup(requireContext(), new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String content) {
                        showLoadingPop();
                        //回复评论
                        mDynamicDetailViewModel.replyComment(wid + "", content, byUserId + "", position);
                        return null;
                    }
                }, toNick)).show();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // The list and the refresh layout are looked up in mRootView, so the base class must have
        // inflated getLayoutRes before these factory methods run.
        return mRootView.findViewById(R.id.recyclerview);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected IStatusView createStatusView() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dynamic_comment_list;
    }

    @Override
    protected DynamicCommentListViewModel createViewModel() {
        // Uses a factory that carries mDynamicRcid, so onCreate must set the rcid first.
        return obtainStreamViewModel(this);
    }

    //处理动态信息
    private void setDynamicInfo(DynamicModel.DataBean.ItemBean dataBean) {
        mDynamicModel = dataBean;
        if (mDynamicModel != null) {
            ((DynamicCommentListAdapter) adapter).setOwnerId(String.valueOf(mDynamicModel.user_id));
            int itemType = mDynamicModel.getItemType();
            // Reset before the switch so that an unmatched item type leaves no post view.
            mDynamicInfoView = null;
            switch (itemType) {
                case 1:
                case 2:
                    mDynamicInfoView = View.inflate(getContext(), R.layout.item_dynamic_single_column, null);
                    break;
                case 3:
                    mDynamicInfoView = View.inflate(getContext(), R.layout.item_dynamic_two_column, null);
                    break;
                case 4:
                    mDynamicInfoView = View.inflate(getContext(), R.layout.item_dynamic_three_column, null);
                    break;
                case 5:
                    mDynamicInfoView = View.inflate(getContext(), R.layout.item_dynamic_video_column, null);
                    // The URL is set even when empty. An empty video stops here, before the
                    // prepare view and player are attached, so the video layout is shown without a
                    // player.
                    mVideoView.setUrl(mDynamicModel.video);
                    if (TextUtils.isEmpty(mDynamicModel.video)) {
                        break;
                    }
                    mController.addControlComponent((IControlComponent) mDynamicInfoView.findViewById(R.id.prepare_view), true);
                    ((ViewGroup) mDynamicInfoView.findViewById(R.id.player_container)).addView(mVideoView, 0);
                    break;
            }
            //展示动态
            if (mDynamicInfoView != null) {
                DynamicImageShowLayout column_layout = mDynamicInfoView.findViewById(R.id.column_layout);
                DynamicHeaderLayout layout_header = mDynamicInfoView.findViewById(R.id.layout_header);
                // On the user's own post the follow icon is hidden by passing drawable 0.
                // Otherwise the follow selector starts selected when is_concern is 1.
                if (dataBean.user_id == DataBus.instance().getUidNum()) {//隐藏关注图标
                    layout_header.setDynamicHeaderRightDrawable(0);
                } else {
                    //关注和取消关注
                    layout_header.setDynamicHeaderRight(R.drawable.ic_dynamic_follow_selector,
                            mDynamicModel.is_concern == 1 ? true : false,
                            new DynamicHeaderLayout.DynamicHeaderActionListener() {
                                @Override
                                public void rightActionListener(View view, DynamicModel.DataBean.ItemBean dynamicModel) {
                                    //关注
                                    viewModel.changeFollowStatus(dynamicModel.user_id, new Function1<Integer, Unit>() {
                                        @Override
                                        public Unit invoke(Integer integer) {
                                            dynamicModel.is_concern = integer == null ? 0 : integer;
                                            view.setSelected(!view.isSelected());
                                            return null;
                                        }
                                    });
                                }
                            });
                }
                mDynamicFooterLayout = mDynamicInfoView.findViewById(R.id.layout_footer);
                mDynamicContentLayout = mDynamicInfoView.findViewById(R.id.layout_content);
                // Delete started from the header layout itself; the activity is finished only when
                // the header reports success and the activity is not already finishing.
                layout_header.setDynamicDeleteListener(new DynamicHeaderLayout.OnDynamicDeleteListener() {
                    @Override
                    public void delete(String rcid, boolean isDel) {
                        if (isDel) {//删除成功
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    }
                });
                mDynamicContentLayout.setTranslateContentListener(new DynamicContentLayout.OnTranslateContentListener() {
                    @Override
                    public void translate(String source, String srcLang, String destLang, boolean isShowTranslate) {

                    }
                });
                // The footer like sends the post id; the reply arrives in the dynamicLike
                // observer. The footer comment button opens the same input dialog as the bottom
                // bar.
                mDynamicFooterLayout.setOnPerformNextActionListener(new DynamicFooterLayout.PerformNextActionListener() {
                    @Override
                    public void like() {
                        showLoadingPop();
                        //更新动态点赞状态
                        mDynamicDetailViewModel.dynamicLike(String.valueOf(mDynamicModel.id));
                    }

                    @Override
                    public void comment() {
                        showInputDialog();
                    }
                });
                // Listeners are set first and data is bound last, so the layouts are complete when
                // they bind.
                mDynamicContentLayout.bindData(mDynamicModel);
                layout_header.bindData(mDynamicModel);
                column_layout.bindData(mDynamicModel);
                mDynamicFooterLayout.bindData(mDynamicModel);
            }
            // Header order is fixed: the post first, then the comment title showing the count in
            // parentheses, for example "(12)".
            adapter.addHeaderView(mDynamicInfoView);
            mCommentView = View.inflate(getContext(), R.layout.item_dynamic_commont_title, null);
            tvNum = mCommentView.findViewById(R.id.tv_num);
            tvNum.setText("(" + mDynamicModel.comment + ")");
            adapter.addHeaderView(mCommentView);
        }
    }

    //更新头部信息
    private void updateHeader() {
        mDynamicFooterLayout.bindData(mDynamicModel);
        mDynamicContentLayout.bindData(mDynamicModel);
    }

    //观察者
    private void observeDynamicDetail() {
        // The header count separates the first load from later ones. On the first load, a failure
        // shows the error state, which the user can tap to retry; success builds the headers and
        // only then runs the base class's initDataInonViewCreated. On later loads, such as after
        // pinning or refreshing, failures are ignored so the current post stays on screen, and
        // success replaces the post and updates the header.
        mDynamicDetailViewModel.dynamicDetailLiveData.observe(this, new Observer<DynamicDetailModel>() {
            @Override
            public void onChanged(DynamicDetailModel dynamicDetailModel) {
                if (adapter.getHeaderLayoutCount() == 0) {
                    if (dynamicDetailModel == null || dynamicDetailModel.errCode != 1 || dynamicDetailModel.data == null ||
                            dynamicDetailModel.getDynamicModel() == null) {
                        mViewStatus.showError();
                        return;
                    }
                    mViewStatus.showContent();
                    //动态信息
                    setDynamicInfo(dynamicDetailModel.getDynamicModel());
                    //初始化回调
                    initDataInonViewCreated();
                } else {
                    if (dynamicDetailModel == null || dynamicDetailModel.errCode != 1 || dynamicDetailModel.data == null ||
                            dynamicDetailModel.getDynamicModel() == null) {
                        return;
                    }
                    mDynamicModel = dynamicDetailModel.getDynamicModel();
                    updateHeader();
                }
            }
        });
        // true means the server accepted the toggle, so the local state flips: is_like 0 with like
        // 4 becomes is_like 1 with like 5. Math.max keeps the count from going below 0 when the
        // server sends is_like 1 with a count of 0.
        mDynamicDetailViewModel.dynamicLike.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUpdate) {
                dismissLoadingPop();
                if (isUpdate) {
                    if (mDynamicModel.is_like == 1) {
                        mDynamicModel.is_like = 0;
                        mDynamicModel.like = Math.max(0, mDynamicModel.like - 1);
                    } else {
                        mDynamicModel.is_like = 1;
                        mDynamicModel.like = Math.max(0, mDynamicModel.like + 1);
                    }
                    mDynamicFooterLayout.bindData(mDynamicModel);
                }
            }
        });
        //点赞评论回调
        mDynamicDetailViewModel.commentLikeResult.observe(this, new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> dataPair) {
                dismissLoadingPop();
                if (dataPair.second) {
                    DynamicCommentListModel.DataBean.ItemBean itemBean = dynamicCommentListAdapter.getItem(dataPair.first);
                    if (itemBean == null) {
                        return;
                    }
                    if (itemBean.is_like == 1) {
                        itemBean.is_like = 0;
                        itemBean.like = Math.max(0, itemBean.like - 1);
                    } else {
                        itemBean.is_like = 1;
                        itemBean.like = Math.max(0, itemBean.like + 1);
                    }
                    dynamicCommentListAdapter.notifySetData(dataPair.first);
                }
            }
        });
        //点赞回复回调
        mDynamicDetailViewModel.replyLikeResult.observe(this, new Observer<Triple<Integer, Integer, Boolean>>() {
            @Override
            public void onChanged(Triple<Integer, Integer, Boolean> integerIntegerBooleanTriple) {
                dismissLoadingPop();
                if (integerIntegerBooleanTriple.getThird()) {
                    DynamicCommentListModel.DataBean.ItemBean itemBean = dynamicCommentListAdapter.getItem(integerIntegerBooleanTriple.getFirst());
                    if (itemBean == null || itemBean.reply == null) {
                        return;
                    }
                    int pos = integerIntegerBooleanTriple.getSecond();
                    if (pos >= itemBean.reply.size()) {
                        return;
                    }
                    CommentReplyEntity model = itemBean.reply.get(pos);
                    if (model.getIs_like() == 1) {
                        model.setIs_like(0);
                        model.setLike(Math.max(0, model.getLike() - 1));
                    } else {
                        model.setIs_like(1);
                        model.setLike(Math.max(0, model.getLike() + 1));
                    }
                    dynamicCommentListAdapter.notifySetData(integerIntegerBooleanTriple.getFirst());
                }
            }
        });

        // Non-null data is the new comment. The post count goes up and the comment is inserted at
        // data position 0, which puts it at the top of the comments, below the headers. On null
        // data the server's error message is shown.
        mDynamicDetailViewModel.commentResult.observe(this, new Observer<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>>() {
            @Override
            public void onChanged(BasicEntity<DynamicCommentListModel.DataBean.ItemBean> itemBeanBasicEntity) {
                dismissLoadingPop();
                if (itemBeanBasicEntity.getData() != null) {
                    //更改动态评论数
                    mDynamicModel.comment++;
                    mDynamicFooterLayout.bindData(mDynamicModel);
                    setCommentNum(mDynamicModel.comment);
                    adapter.addData(0, itemBeanBasicEntity.getData());
                } else {
                    ToastUtils.show(requireContext(), itemBeanBasicEntity.errMsg);
                }
            }
        });

        // On success, an empty event is posted on the "center_refresh_dynamic" bus so screens
        // listening on that key can reload. The detail is then fetched again, which updates the
        // header through the later-load branch of the detail observer.
        mDynamicDetailViewModel.setTop.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                if (baseModel.errCode == 1) {
                    Toast.makeText(requireContext(), "操作成功", Toast.LENGTH_SHORT).show();
                    LiveEventBus.get("center_refresh_dynamic").post(null);
                    mDynamicDetailViewModel.dynamicDetail(mDynamicRcid);
                } else {
                    Toast.makeText(requireContext(), baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Safe to call before the title header exists; the count is then simply not shown.
     */
    private void setCommentNum(int commentNum) {
        if (tvNum != null) {
            tvNum.setText("(" + commentNum + ")");
        }
    }

    /**
     * The player is built right after the base views, before any detail arrives, so setDynamicInfo
     * can attach it. Only the pull-to-refresh gesture is turned off here.
     */
    @Override
    public void initViews(View root) {
        super.initViews(root);
        //初始化播放器
        initVideoView();
        smartRefreshLayout.setEnableRefresh(false);
        mViewStatus = root.findViewById(R.id.view_status);
        rlComment = root.findViewById(R.id.rl_comment);
        rlInput = root.findViewById(R.id.rl_input);
        // The send icon on the bottom bar only shows the "please enter a comment" toast; comments
        // are entered through the dialog opened from rl_comment.
        root.findViewById(R.id.ivSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(v.getContext(), "请输入评论内容");
            }
        });
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        mViewStatus.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewStatus.showLoading();
                mDynamicDetailViewModel.dynamicDetail(mDynamicRcid);
            }
        });
        // Hides the bottom input bar while the soft keyboard is up.
        setKeyBoardListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_nick)).setText("动态详情");
        view.findViewById(R.id.iv_title_back).setOnClickListener(this::onViewClick);
        ImageView ivMore = view.findViewById(R.id.iv_chat_more);
        ivMore.setImageResource(R.drawable.icon_dynamic_more);
        ivMore.setOnClickListener(this::onViewClick);
        mDynamicDetailViewModel.dynamicDetail(mDynamicRcid);
    }

    public void onViewClick(View view) {
        // isFastClick drops repeated taps that come too quickly.
        if (ViewExt.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_back:
                requireActivity().finish();
                break;
            case R.id.iv_chat_more:
                showMorePopup();
                break;
        }
    }

    /**
     * Does nothing until the post has loaded. Menu positions are fixed: 0 report, 1 delete, 2 pin.
     * Others see only report, and delete appears only for the owner. An owner opened with
     * mIsShowTop on a post whose is_top is 1 gets report, delete and unpin.
     */
    private void showMorePopup() {
        if (null == mDynamicModel) {
            return;
        }
        if (moreActionPopup == null) {
            String[] actionList;
            if (mIsShowTop) {
                if (mDynamicModel.user_id == DataBus.instance().getUidNum()) {
                    actionList = new String[]{"举报", "删除", mDynamicModel.is_top == 1 ? "取消置顶" : "置顶"};
                } else {
                    actionList = new String[]{"举报"};
                }
            } else {
                if (mDynamicModel.user_id == DataBus.instance().getUidNum()) {
                    actionList = new String[]{"举报", "删除"};
                } else {
                    actionList = new String[]{"举报"};
                }
            }
            moreActionPopup = new XPopup
                    .Builder(requireContext())
                    .isDestroyOnDismiss(false)
                    .borderRadius(UIUtil.dip2px(requireContext(), 16))
                    .asBottomList("", actionList,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    switch (position) {
                                        case 0://举报
                                            ReportActivity.toActivity(requireContext(), 1,mDynamicRcid);
                                            break;
                                        case 1://删除
                                            // Delete uses its own loading popup, stored in
                                            // loadingPopup, which the delResult observer dismisses
                                            // before it finishes the activity or shows the error.
                                            loadingPopup = ExtUtils.showLoading(requireContext());
                                            mDynamicDetailViewModel.delDynamic(mDynamicRcid);
                                            break;
                                        case 2://置顶
                                            // The same call serves both pin and unpin; the setTop
                                            // observer handles the result.
                                            mDynamicDetailViewModel.setDynamicTop(mDynamicRcid);
                                            break;
                                    }
                                }
                            });
        }
        moreActionPopup.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mDynamicDetailViewModel.dynamicDetail(mDynamicRcid);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    //监听键盘变化
    private void setKeyBoardListener() {
        mOnGlobalLayoutListener = KeyBoardUtils.setOnGlobalLayoutListener(getActivity(),
                new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {
                    @Override
                    public void onSoftKeyboardShow(int softKeyboardHeight) {
                        rlInput.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSoftKeyboardHide(int softKeyboardHeight) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlInput.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                    }
                });
    }

    /**
     * Comments on the post itself: the loading view is shown and the post id is sent;
     * commentResult then inserts the new comment at the top.
     */
    private void showInputDialog() {
        if (null == mDynamicModel) {
            return;
        }
        new XPopup.Builder(requireContext())
                .hasShadowBg(false)
                .isLightStatusBar(true) // Light status bar mode, optional, default true.
                .isDestroyOnDismiss(false) // If you want to reuse one, set it to false.
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new DynamicInputPopup(requireContext(), new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String content) {
                        showLoadingPop();
                        //评论动态
                        mDynamicDetailViewModel.commentDynamic(mDynamicModel.id + "", content);
                        return null;
                    }
                })).show();
    }

    @Override
    protected void initdata() {

    }

    //获取FragmentViewModel对象
    public static DynamicCommentListViewModel obtainStreamViewModel(@NonNull Fragment fragment) {
        String dynamicRcid = fragment instanceof DynamicCommentListFragment
                ? ((DynamicCommentListFragment) fragment).mDynamicRcid : null;
        DynamicCommentListViewModelFactory factory = new DynamicCommentListViewModelFactory(fragment.getActivity().getApplication(), dynamicRcid);
        return ViewModelProviders.of(fragment, factory).get(DynamicCommentListViewModel.class);
    }

    //动态详情viewModel
    public static DynamicDetailViewModel obtainDynamicDetailViewModel(@NonNull Fragment fragment) {
        return ViewModelProviders.of(fragment).get(DynamicDetailViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The player is muted, caches, and fills its area with center-crop scaling; play states are
     * only logged. The controller gets an error view and a standalone prepare view, and a video
     * post's own prepare_view is added later in setDynamicInfo.
     */
    protected void initVideoView() {
        mVideoView = new ExoVideoView(getActivity());
        mVideoView.setMute(true);
        mVideoView.setCacheEnabled(true);
        mVideoView.setScreenScaleType(ExoVideoView.SCREEN_SCALE_CENTER_CROP);
        //监听VideoView的一些事件
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                PLog.e("Video", "playState = " + playState);
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        DynamicListPrepareView prepareView = new DynamicListPrepareView(getActivity());
        mController.addControlComponent(prepareView);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseVideoView();
    }

    /**
     * Releases the player, leaves full screen if it is active, and puts the activity back to
     * portrait if the orientation was changed, so the host screen is not left rotated.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
