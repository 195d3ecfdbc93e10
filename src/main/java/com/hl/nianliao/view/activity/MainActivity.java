/*
 * Main screen that hosts five tab fragments in a FragmentTabHost and runs a queue of startup
 * popups. onCreate and onNewIntent both read an optional tabIndex from the push scheme and then
 * run initCreate. initCreate starts services, builds the fragment list, rebuilds the tabs,
 * registers event-bus observers and builds the popup chain, in that order. Observers and the popup
 * chain are set up only on the first pass; later passes reuse them. Location-dependent work goes
 * through LocalHelper only once both location permissions are granted, otherwise a dialog and a
 * PermissionX request come first.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.applog.AppLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.AppUpdateModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.layout.CommonTabView;
import com.hl.nianliao.layout.FragmentTabHost;
import com.hl.nianliao.layout.ITabView;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.ChatTimeUtil;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.DeviceUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.AppVersionUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.dialog.NeedLocalDialog;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.dialog.interceptor.AppUpdateInterceptor;
import com.hl.nianliao.view.dialog.interceptor.BaseInterceptImpl;
import com.hl.nianliao.view.dialog.interceptor.CheatTipInterceptor;
import com.hl.nianliao.view.dialog.interceptor.InterceptChain;
import com.hl.nianliao.view.dialog.interceptor.SignInInterceptor;
import com.hl.nianliao.view.dialog.interceptor.TodayAccostInterceptor;
import com.hl.nianliao.view.dialog.interceptor.YouthModelInterceptor;
import com.hl.nianliao.view.fragment.DiscoverFragment;
import com.hl.nianliao.view.fragment.HomeFragment;
import com.hl.nianliao.view.fragment.LiveAndVideoFragment;
import com.hl.nianliao.view.fragment.MessageFragment;
import com.hl.nianliao.view.fragment.MineFragment;
import com.hl.nianliao.view.fragment.YouthModelOpendFragment;
import com.hl.nianliao.view.helper.LocalHelper;
import com.hl.nianliao.view.listener.OaidListener;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.MainViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.EnvUtils;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseStatusBarFragmentActivity {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    /**
     * Log tag used with PLog in onCreate.
     */
    private String TAG = "MainActivity";
    /**
     * Five entries with ids 0 to 4, filled by initData; the tab index, tab tag and CommonTabView
     * id all come from a fragment's position in this list.
     */
    private List<FragmentInfo> fragments;
    /**
     * Activity-scoped view model; it is null until initLinstener first runs, and initLinstener
     * uses that null check to detect its first call.
     */
    private MainViewModel mainViewModel;

    private AppUpdateInterceptor appUpdateInterceptor;
    private YouthModelInterceptor youthModelInterceptor;
    private CheatTipInterceptor cheatTipInterceptor;
    private SignInInterceptor signInInterceptor;
    private TodayAccostInterceptor todayAccostInterceptor;
    /**
     * Null until initPopups first runs; initPopups returns early once it is set, so the popups are
     * built only once.
     */
    private InterceptChain interceptChain;

    /**
     * Index of the tab shown now, kept up to date by the tab-change listener and compared against
     * clicked tabs.
     */
    public int mCurrentIndex;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 makes the first
     * press always show the toast.
     */
    private long mLastPressBackTime =  0;
    private FragmentTabHost mTabHost;
    private View viewBg;
    /**
     * Requested starting tab, parsed from the scheme's tabIndex; initData clamps it to a valid
     * index, and it keeps its old value when a new intent carries no tabIndex.
     */
    private int mTab;
    public TabHostChangedListener tabHostChangedListener;
    /**
     * Time of the last tap on the message tab while it was already selected, used to detect a
     * double tap.
     */
    private long firstPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        HIMManager._getInstance().login();

        // A tabIndex that is not a number makes Integer.valueOf throw; the exception is caught and
        // mTab keeps its previous value, 0 on a fresh activity.
        String paramsStr = JPushSchemeUtil.getParamsFromScheme(this, getIntent(), "tabIndex");
        if(!TextUtils.isEmpty(paramsStr)){

            try {
                mTab = Integer.valueOf(paramsStr);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        initCreate();
        PLog.e(TAG, EnvUtils.getChannelName(this));
        Log.e("nianliao","chennel = " + AppLog.getInitConfig().getChannel());

    }

    /**
     * Shared by onCreate and onNewIntent, so every step here can run more than once per activity;
     * the steps that must not repeat guard themselves.
     */
    private void initCreate() {
        DeviceUtils.getDeviceInfo(new OaidListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });

        DirectApp.setBitmapDefaultDensity(getResources().getDisplayMetrics().densityDpi);
        // The local database is opened for the current user id, which makes its data per user.
        AppDataBase.init(DirectApp.mContext, DataBus.instance().getUid());
        ChatNotifyManager.getInstance().init(this);
        LoginManager.instance().reportDeviceInfo(this);
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted once the main screen opens.
        mNotificationManager.cancelAll();
        //处理点击推送启动
        JPushSchemeUtil.handlePushScheme(this, getIntent());
        // Order matters: initView needs the fragments from initData, and initPopups needs the
        // mainViewModel that initLinstener assigns.
        initData();
        initView();
        initLinstener();
        initPopups();
        getSystemMsg();
        AgoraManager.instance().initAgora();
        // LocalHelper runs right away only when both location permissions are already granted;
        // otherwise it waits for a home_need_local or open_get_local event.
        if (!isNeedCheckPermission()) {
            new LocalHelper(this);
        }
    }

    /**
     * Builds a chain of six startup popups, processed in slot order: 0 app update, 1 youth mode, 2
     * sign-in, 3 today's accost, 4 anti-fraud tip, 5 a final step. The observers below remove
     * slots by these numbers when a request returns null, so the numbers must match the
     * addInterceptor calls. They also reference interceptChain, which is only assigned near the
     * end of this method.
     */
    private void initPopups() {
        if(interceptChain != null){
            return;
        }
        appUpdateInterceptor = new AppUpdateInterceptor();
        youthModelInterceptor = new YouthModelInterceptor();
        cheatTipInterceptor = new CheatTipInterceptor();
        // The sign-in popup's callback calls signIn; its outcome arrives through signInResult and
        // is shown as a toast.
        signInInterceptor = new SignInInterceptor(() -> {
            mainViewModel.signIn();//签到
            return null;
        });
        // The callback receives the chosen user ids and sends one accost request per id; an empty
        // list sends nothing.
        todayAccostInterceptor = new TodayAccostInterceptor(todayAccostData -> {
            for (String userId : todayAccostData){
                mainViewModel.accost(userId);
            }
            return null;
        });
        //检查版本更新
        mainViewModel.checkAppVersion("" + AppVersionUtils.getVersionCode(this)).observe(this, new Observer<AppUpdateModel>() {
            @Override
            public void onChanged(AppUpdateModel appUpdateModel) {
                if(appUpdateModel == null){
                    // No update info means no update popup, so slot 0 is dropped from the chain.
                    interceptChain.removeInterceptor(0);
                }else {
                    appUpdateInterceptor.updateNetData(appUpdateModel);
                }
            }
        });
        //未成年特权(是否需要再次提醒),
        Boolean isDisplaying;
        try {
            // The youth-mode reminder shows unless the stored SHOW_YOUTH_MODEL time falls on
            // today. If reading it throws, the key is removed and the reminder shows.
            isDisplaying =  !ChatTimeUtil.isToday(Storage.instance().getLong(Key.SHOW_YOUTH_MODEL));
        }catch (Exception e){
            e.printStackTrace();
            Storage.instance().remove(Key.SHOW_YOUTH_MODEL);
            isDisplaying = true;
        }

        youthModelInterceptor.setNetResult(isDisplaying);
        //防诈骗提示(每天一次)
        if(!isRecordToday()){
            //记录
            recordToday();
            //弹窗提示
            cheatTipInterceptor.setNetResult(true);
        }else {
            cheatTipInterceptor.setNetResult(false);
        }
        //签到
        mainViewModel.signInResult.observe(this, result->{
            ToastUtils.show(MainActivity.this, result);
        });
        mainViewModel.getSignInList().observe(this, signInModel -> {
            if(signInModel!= null){
                signInInterceptor.setNetResult(signInModel);
            }else {
                // A null sign-in result removes slot 2.
                interceptChain.removeInterceptor(2);
            }
        });
        //今日邂逅
        mainViewModel.getTodayAccostList().observe(this, todayAccostModel -> {
            if(todayAccostModel != null){
                todayAccostInterceptor.setNetResult(todayAccostModel);
            }else {
                // A null today's-accost result removes slot 3.
                interceptChain.removeInterceptor(3);
            }
        });

        // The capacity of 6 equals the number of slots added below.
        interceptChain = InterceptChain.create(6)
                .attach(this)
                .addInterceptor(0, appUpdateInterceptor)
                .addInterceptor(1, youthModelInterceptor)
                .addInterceptor(2, signInInterceptor)
                .addInterceptor(3, todayAccostInterceptor)
                .addInterceptor(4, cheatTipInterceptor)
                .addInterceptor(5, new BaseInterceptImpl(){
                    @Override
                    public void intercept(InterceptChain chain) {
                        super.intercept(chain);
                        // The last slot posts show_edit_profile_tip after every earlier popup has
                        // been handled, then lets the chain go on.
                        LiveEventBus.get("show_edit_profile_tip").post(null);
                        chain.process();
                    }
                })
                .build();
        interceptChain.process();
    }

    /**
     * Each call fetches the view model and requests the dynamic task, but the observers are
     * registered only on the first call. A second call, from onNewIntent, would otherwise add
     * duplicate observers and handle each event twice.
     */
    private void initLinstener(){
        boolean observing = mainViewModel != null;
        mainViewModel = obtainMainViewModel(this);
        mainViewModel.getDynamicTask();
        if (observing) {
            return;
        }
        // When either location permission is missing, a dialog is shown first, and its OK button
        // starts the permission request. When both are granted, LocalHelper is created directly.
        // open_get_local below is handled the same way.
        LiveEventBus.get("home_need_local").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (isNeedCheckPermission()) {
                    NeedLocalDialog.Builder builder = new NeedLocalDialog.Builder(MainActivity.this);
                    builder.setPositiveOkButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermissionInit();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    new LocalHelper(MainActivity.this);
                }
            }
        });
        LiveEventBus.get("open_get_local").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (isNeedCheckPermission()) {
                    NeedLocalDialog.Builder builder = new NeedLocalDialog.Builder(MainActivity.this);
                    builder.setPositiveOkButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermissionInit();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    new LocalHelper(MainActivity.this);
                }
            }
        });

        LiveEventBus.get("global_toast", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The toast is shown on the top live activity, so it still appears when another
                // screen covers this one.
                Toast.makeText(DirectApp.getTopAliveActivity(), s, Toast.LENGTH_LONG).show();
            }
        });

        LiveEventBus.get("home_title_bg", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                // The title background fades in as the posted value falls; for example, 0.25 gives
                // an alpha of 0.75, and 0 gives full opacity.
                viewBg.setAlpha(1 - aFloat);
            }
        });
    }

    private void getSystemMsg(){
        DataBus.instance().getConfigMananger().loadGiftConfig();
    }
    /**
     * Youth mode swaps all five pages for YouthModelOpendFragment while keeping the same five
     * positions. A requested tab outside 0 to 4, for example 7 or -1, falls back to 0.
     */
    private void initData() {
        if (!DataBus.instance().isYouthMode()) {
            Fragment fmHome = new HomeFragment();
            Fragment fmLiveVideo = new LiveAndVideoFragment();
            Fragment fmDiscover = new DiscoverFragment();
            Fragment fmMessage = new MessageFragment();
            Fragment fmMine = new MineFragment();

            fragments = new ArrayList<>();
            fragments.add(new FragmentInfo(fmHome, 0));
            fragments.add(new FragmentInfo(fmLiveVideo, 1));
            fragments.add(new FragmentInfo(fmDiscover, 2));
            fragments.add(new FragmentInfo(fmMessage, 3));
            fragments.add(new FragmentInfo(fmMine, 4));
            if (mTab < 0 || mTab > fragments.size() - 1) {
                mTab = 0;
            }
        } else {
            Fragment fmHome = new YouthModelOpendFragment();
            Fragment fmLiveVideo = new YouthModelOpendFragment();
            Fragment fmDiscover = new YouthModelOpendFragment();
            Fragment fmMessage = new YouthModelOpendFragment();
            Fragment fmMine = new YouthModelOpendFragment();

            fragments = new ArrayList<>();
            fragments.add(new FragmentInfo(fmHome, 0));
            fragments.add(new FragmentInfo(fmLiveVideo, 1));
            fragments.add(new FragmentInfo(fmDiscover, 2));
            fragments.add(new FragmentInfo(fmMessage, 3));
            fragments.add(new FragmentInfo(fmMine, 4));
            if (mTab < 0 || mTab > fragments.size() - 1) {
                mTab = 0;
            }
        }
    }


    private void initView() {
        mTabHost = findViewById(android.R.id.tabhost);
        final TabWidget tabWidget = findViewById(android.R.id.tabs);
        viewBg = findViewById(R.id.view_bg);
        try {
            // setCurrentTab(mTab) later in this method only fires the tab listener if the tab
            // actually changes. So when the current index already equals the target, a
            // neighbouring tab is selected first. For example, index 4 moves to 3 and index 1
            // moves to 2.
            if(mCurrentIndex == mTab){
                //避免没有页面发生切换, 刷不出界面
                int targetIndex = (mCurrentIndex == fragments.size() - 1) ? mCurrentIndex - 1 : mCurrentIndex + 1;
                mTabHost.setCurrentTab(targetIndex);
            }
            // 清除之前添加 避免重复添加 重影
            mTabHost.setOnTabChangedListener(null);
            mTabHost.clearAllTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);

        for (int index = 0, size = fragments.size(); index < size; index++) {
            // The tab tag is the fragment's simple class name plus its index, for example
            // "HomeFragment0". The change listener matches ids against this same format.
            TabHost.TabSpec spec = mTabHost.newTabSpec(fragments.get(index).fragment.getClass().getSimpleName() + index).setIndicator(new CommonTabView(this, fragments.get(index).id));
            Bundle bundle = new Bundle();
            mTabHost.addTab(spec, fragments.get(index).fragment.getClass(), bundle);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabHostChangedListener != null) {
                    tabHostChangedListener.onTabChanged(tabId);
                }
                // Only the live/video page outside youth mode has this tag; in youth mode the tag
                // is "YouthModelOpendFragment1", so the bar stays white there.
                if (tabId.equals("LiveAndVideoFragment1")) {
                    ChatNotifyManager.setClick(true);
                    ChatNotifyManager.getNotClose();
                    tabWidget.setBackgroundColor(getResources().getColor(R.color.black));
                } else {
                    tabWidget.setBackgroundColor(getResources().getColor(R.color.white));
                    ChatNotifyManager.setClick(false);
                }

                // Every tab view is told which tab is checked. Only the matching one starts its
                // animation and becomes mCurrentIndex; the others cancel theirs.
                for (int i = 0, size = fragments.size(); i < size; i++) {
                    ((ITabView) mTabHost.getTabWidget().getChildAt(i)).checkItem(tabId);
                    if (tabId.equals(fragments.get(i).fragment.getClass().getSimpleName() + i)) {
                        mCurrentIndex = i;
                        ((ITabView) mTabHost.getTabWidget().getChildAt(i)).startAnimator();
                    } else {
                        ((ITabView) mTabHost.getTabWidget().getChildAt(i)).cancelAnimator();
                    }
                }
            }
        });
        // Setting mCurrentIndex before switching also keeps it right if the preliminary switch
        // above already showed this tab, in which case the listener does not fire.
        mCurrentIndex = mTab;
        this.mTabHost.setCurrentTab(mTab);
        int tabWidgetCount = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabWidgetCount; i++) {
            final int goalFragment = i;
            this.mTabHost.getTabWidget().getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // 在当前消息页内双击该标签时通知定位未读位置
                   if (goalFragment == 3){
                       if (mCurrentIndex==goalFragment) {
                           long secondPressTime = System.currentTimeMillis();
                           if (secondPressTime - firstPressTime > 500) {
                               firstPressTime = secondPressTime;
                           } else {
                               LiveEventBus.get("find_read_position").post(null);
                           }
                       }
                   }
                    if (ViewExt.isFastClick(v, 500)) {
                        return;
                    }
                    // Every accepted tap posts the tapped index, even when that tab is already
                    // selected, so the page can refresh.
                    LiveEventBus.get("main_tab_refresh").post(goalFragment);
                    // Both branches set dark status bar text; only the mine tab outside youth mode
                    // also refreshes the user info.
                    if (goalFragment == 4 && !DataBus.instance().isYouthMode()) {
                        ImmersionBar.with(MainActivity.this)
                                .statusBarDarkFont(true)
                                .init();
                        LoginManager.instance().refreshUserInfo(null);
                    } else {
                        ImmersionBar.with(MainActivity.this)
                                .statusBarDarkFont(true)
                                .init();
                    }
                    if (mCurrentIndex != goalFragment) {
                        mTabHost.setCurrentTab(goalFragment);
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, because initCreate reads getIntent() to handle the push
        // scheme. The tabs are rebuilt on mTab, while observers and popups are skipped on this
        // pass.
        setIntent(intent);
        String paramsStr = JPushSchemeUtil.getParamsFromScheme(this, intent, "tabIndex");
        if(!TextUtils.isEmpty(paramsStr)){
            try {
                mTab = Integer.valueOf(paramsStr);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        initCreate();
    }

    /**
     * Lets an outside party hear tab changes; it receives the tag in the name-plus-index format.
     */
    public interface TabHostChangedListener {
        void onTabChanged(String tabId);
    }

    public void setOnTabHostChangedListener(TabHostChangedListener listener) {
        this.tabHostChangedListener = listener;
    }

    private static class FragmentInfo {
        Fragment fragment;
        int id;

        FragmentInfo(Fragment fragment, int id) {
            this.fragment = fragment;
            this.id = id;
        }
    }

    protected String[] getDependPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Returns true as soon as either location permission is not granted, so both must be granted
     * for a false result.
     */
    protected boolean isNeedCheckPermission() {
        for (String permission : getDependPermission()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * If needed, PermissionX first shows a dialog explaining the request. Permanently denied
     * permissions lead to a dialog that points to system settings. LocalHelper is created only
     * when every requested permission is granted; a partial grant does nothing.
     */
    private void checkPermissionInit() {
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(MainActivity.this, deniedList, "同城功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(MainActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            new LocalHelper(MainActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one only shows the exit toast and
        // records the time. A second press within that window, for example at 11500 ms after one
        // at 10000 ms, opens the home screen instead of finishing this activity, so it stays in
        // the back stack.
        if (System.currentTimeMillis() - mLastPressBackTime > 2000) {
            Toast.makeText(MainActivity.this, R.string.press_exit, Toast.LENGTH_SHORT).show();
            mLastPressBackTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * The view model is scoped to the given activity, so fragments that call this with their host
     * activity share the same MainViewModel instance.
     */
    public static MainViewModel obtainMainViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(MainViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //充许进来显示弹窗
        Storage.instance().set(Key.CAN_ANSWER_PHONE, true);
    }


    /**
     * The current time is converted to seconds and formatted as yyyyMMdd with the China locale. It
     * is then compared with the day stored by recordToday.
     */
    private boolean isRecordToday(){
        String currentDay = DateUtils.getLongToStrByLocal(System.currentTimeMillis() / 1000, "yyyyMMdd", Locale.CHINA);
        String recordDay = Storage.instance().getString(Key.TODAY_SHOW_CHEAT_TIP);
        return recordDay.equals(currentDay);
    }

    /**
     * Stores today's date in the same yyyyMMdd format that isRecordToday compares against, which
     * ends further anti-fraud tips for that day.
     */
    private void recordToday(){
        String currentDay = DateUtils.getLongToStrByLocal(System.currentTimeMillis() / 1000, "yyyyMMdd", Locale.CHINA);
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, currentDay);
    }

}
