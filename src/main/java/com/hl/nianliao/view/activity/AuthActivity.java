/*
 * Shows the name-verification and real-person-verification status as two image buttons, and starts
 * whichever step is still open. The two flags come from DataBus in onCreate and again in onResume,
 * so a step finished on another screen shows as done on return. Real-person verification needs
 * name verification first and no running FloatWindowsService. After that it needs camera and
 * storage permission through PermissionX, then a URL from AuthViewModel. The mahitoAuthModel
 * observer either opens AuthWebActivity with that URL or shows the error text.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.MahitoAuthModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.viewmodel.AuthViewModel;
import com.just.agentweb.AgentWeb;
import com.permissionx.guolindev.PermissionX;

public class AuthActivity extends BaseStatusBarFragmentActivity {
    private  ImageView  btnNameAuth;
    private  ImageView  btnRealAuth;
    /**
     * Cached copies of the DataBus flags; clickPersonAuth reads isAuth to decide whether name
     * verification must come first.
     */
    private boolean isAuth = false;
    private boolean isRealAuth = false;

    private AuthViewModel   authViewModel;
    private AgentWeb mAgentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        btnRealAuth = findViewById(R.id.btn_person_auth);
        btnNameAuth = findViewById(R.id.btn_name_auth);
        // Listeners are set before updateUi because setOnClickListener makes a view clickable
        // again; running updateUi afterwards keeps a finished step disabled.
        btnNameAuth.setOnClickListener(v -> {
            clickNameAuth(v);
        });
        btnRealAuth.setOnClickListener(v -> {
            clickPersonAuth(v);
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish(v);
        });
        isAuth = DataBus.instance().IsAuth();
        isRealAuth = DataBus.instance().IsRealAuth();
        updateUi(isAuth,isRealAuth);
        // Must run in onCreate because the permission callback in checkPermissionInit uses
        // authViewModel, which is only assigned here.
        initObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a change made while AuthNameActivity or AuthWebActivity was
        // on top is shown here.
        isAuth = DataBus.instance().IsAuth();
        isRealAuth = DataBus.instance().IsRealAuth();
        updateUi(isAuth,isRealAuth);
    }

    private void initObserver() {
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        authViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        authViewModel.mahitoAuthModelMutableLiveData.observe(this, new Observer<MahitoAuthModel>() {
            @Override
            public void onChanged(MahitoAuthModel mahitoAuthModel) {
                // errCode 1 means success and carries the web URL; any other code only shows
                // errMsg.
                if (mahitoAuthModel.errCode == 1) {
                    //跳转到真人认证
                    openRealAuth(mahitoAuthModel.getData().getUrl());
                } else {
                    Toast.makeText(AuthActivity.this, mahitoAuthModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void finish(View v) {
        this.finish();
    }

    private void updateUi(boolean isNameAuth, boolean isRealAuth) {
        // Example: isNameAuth true, isRealAuth false gives a name button with ic_has_auth that
        // ignores taps, and a real-person button with ic_go_auth that still responds.
        btnNameAuth.setImageResource(isNameAuth?R.drawable.ic_has_auth:R.drawable.ic_go_auth);
        btnRealAuth.setImageResource(isRealAuth?R.drawable.ic_has_auth:R.drawable.ic_go_auth);
        btnNameAuth.setClickable(!isNameAuth);
        btnRealAuth.setClickable(!isRealAuth);
    }

    private void clickPersonAuth(View v) {
        if (!isAuth) {
            showAuthTipDialog();
        } else {
            // While IS_RUN is true the step is refused with a toast and no permission request is
            // made.
            if(FloatWindowsService.Companion.getIS_RUN()){
                Toast.makeText(AuthActivity.this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                return;
            }
            checkPermissionInit();
        }
    }

    private void clickNameAuth(View v) {
        openAuth();
    }

    private void openAuth() {
        Intent intent = new Intent(AuthActivity.this,AuthNameActivity.class);
        startActivity(intent);

    }

    private void openRealAuth(String url) {
        Intent intent = new Intent(AuthActivity.this,AuthWebActivity.class);
        intent.putExtra("url",url);
        // view_file false is passed to AuthWebActivity alongside the URL.
        intent.putExtra("view_file",false);
        startActivity(intent);
    }



    private void showAuthTipDialog() {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("想要真人认证必须先进行实名认证");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // Opens name verification on top of this screen; onResume refreshes the
                       // buttons when the user comes back.
                       openAuth();
                        dialog.dismiss();
                    }
                });
        builder.setDisplayClose(false);
        builder.create().show();
    }




    /**
     * Camera and external-storage write are the permissions both the check and the PermissionX
     * request use.
     */
    protected String[] getDependPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Stops at the first permission not granted and returns true; it returns false when every
     * listed permission is granted.
     */
    protected boolean isNeedCheckPermission() {
        boolean isNeed = false;
        String[] permissions = getDependPermission();
        for (String permission : permissions) {
            int check = ContextCompat.checkSelfPermission(this, permission);
            if (PackageManager.PERMISSION_GRANTED != check) {
                isNeed = true;
                break;
            }
        }
        return isNeed;
    }
    /**
     *  检查权限 初始化
     */
    private void checkPermissionInit() {
        // The reason dialog lists denied permissions before asking, and permanently denied ones
        // lead to a settings dialog. The URL is fetched only when every permission is granted, so
        // a partial grant ends the flow silently.
        PermissionX.init(this).permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(new PermissionSpecificationDialog(this, deniedList, "真人认证需要获取以下权限"));
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(this, deniedList, "请在设置中允许以下权限"));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                      authViewModel.getRealAuthUrl();
                    }
                });
    }
}
