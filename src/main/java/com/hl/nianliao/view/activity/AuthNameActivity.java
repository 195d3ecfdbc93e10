/*
 * Collects the front and back photos of an ID card, uploads each one, has the server check it,
 * then submits both for name verification. A tap on an empty image opens the picker. dispatch and
 * upload send the file and store the returned URL in face_url or back_url. checkCard's reply, seen
 * by the cardInfoModel observer, either shows the image (and, for the front, the name and number)
 * or clears that URL. save needs both URLs and sends cardID with them. On success it marks DataBus
 * as verified and offers real-person verification, which runs the same permission and URL flow as
 * AuthActivity and then closes this screen.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CardInfoModel;
import com.hl.nianliao.biz2.model.MahitoAuthModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.oss.FileUploadListener;
import com.hl.nianliao.oss.OssFileUploadManager;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.viewmodel.AuthViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ning.libnet.net2.BaseModel;
import com.permissionx.guolindev.PermissionX;
import com.bririra.chatlive.image.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AuthNameActivity extends BaseStatusBarFragmentActivity {

    /**
     * FACE and BACK are carried from requestPermission through dispatch to upload to tell which
     * card side a picked image belongs to.
     */
    public   static final int FACE = 10000;
    public   static final int BACK = 10001;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16055;
    private  ImageView ivFace;
    private  ImageView ivBack;

    private  LinearLayout rlUserinfo;
    private  TextView  tvUinfoTitle;

    private  TextView  tvIdName;
    private  TextView  tvIdNum;
    private AuthViewModel authViewModel;
    /**
     * Empty means no accepted image for that side; it is set on upload success and cleared when
     * the server check fails, which re-enables the tap and blocks save.
     */
    private String  face_url = "";
    private String  back_url = "";
    /**
     * Filled only from a successful front-side check; it is the ID number sent by save.
     */
    private String cardID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_auth_name);
         initView();
         initObserver();
    }

    private  void initObserver(){
        authViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        authViewModel.cardInfoModelMutableLiveData.observe(this, new Observer<CardInfoModel>() {
            @Override
            public void onChanged(CardInfoModel cardInfoModel) {
                dismissDialogLoading();
                if(cardInfoModel.errCode==1){
                    // getType echoes the side given to checkCard; anything other than "face" is
                    // handled as the back.
                    if(cardInfoModel.getType().equals("face")){
                        // Loads the stored upload URL rather than anything in the reply; the
                        // application context ties the load to the app rather than this activity.
                        GlideApp.with(getApplicationContext())
                                .load(face_url)
                                .error(R.drawable.bg_image_loading)
                                .into(ivFace);
                        tvIdName.setText(cardInfoModel.getData().getUser_name());
                        tvIdNum.setText(cardInfoModel.getData().getUser_idcard());
                        tvUinfoTitle.setVisibility(View.VISIBLE);
                        rlUserinfo.setVisibility(View.VISIBLE);
                        cardID = cardInfoModel.getData().getUser_idcard();

                    }else{
                        GlideApp.with(getApplicationContext())
                                .load( back_url)
                                .into(ivBack);
                    }
                }else{
                    // On a failed check the side's URL is reset so the user can pick again; for
                    // the front the shown name and number are hidden too.
                    if(cardInfoModel.getType().equals("face")){
                         face_url = "";
                        tvUinfoTitle.setVisibility(View.GONE);
                        rlUserinfo.setVisibility(View.GONE);
                    }else{
                        back_url = "";
                    }
                    Toast.makeText(AuthNameActivity.this, cardInfoModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        authViewModel.saveMutableLiveData.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                dismissDialogLoading();
                if(baseModel.errCode==1){
                    // Marks name verification done so AuthActivity shows it as finished when it
                    // resumes.
                    DataBus.instance().setAuth(1);
                    showRealAuthTipDialog();
                }else{
                    Toast.makeText(AuthNameActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        authViewModel.mahitoAuthModelMutableLiveData.observe(this, new Observer<MahitoAuthModel>() {
            @Override
            public void onChanged(MahitoAuthModel mahitoAuthModel) {
                if(mahitoAuthModel.errCode==1){
                    openRealAuth(mahitoAuthModel.getData().getUrl());
                    // The screen closes whether or not a URL came back; on failure only the toast
                    // remains.
                    AuthNameActivity.this.finish();
                }else{
                    Toast.makeText(AuthNameActivity.this, mahitoAuthModel.errMsg, Toast.LENGTH_SHORT).show();
                    AuthNameActivity.this.finish();
                }
            }
        });
    }
    private  void initView(){
        ivFace = findViewById(R.id.iv_face);
        rlUserinfo = findViewById(R.id.rl_userinfo);
        tvUinfoTitle = findViewById(R.id.tv_uinfo_title);
        tvIdName = findViewById(R.id.tv_id_name);
        tvIdNum = findViewById(R.id.tv_id_num);
        ivFace.setOnClickListener(v -> {
            clickFace(v);
        });
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> {
            clickBack(v);
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            save(v);
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            close(v);
        });
    }

    private void close(View v) {
        this.finish();
    }

    private void save(View v) {
        // Both sides are required; for example, a front URL with an empty back URL gives the toast
        // and nothing is sent.
        if(TextUtils.isEmpty(face_url)||TextUtils.isEmpty(back_url)){
            Toast.makeText(this, "请上传身份证", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two URLs are joined with a comma, so A and B become "A,B", front first.
        authViewModel.saveCardInfo(cardID,face_url+","+back_url);
        // The loading dialog is closed by the saveMutableLiveData observer when the reply arrives.
        showDialogLoading();
    }

    private void clickBack(View v) {
        // Only an empty side opens the picker, so an accepted back image can't be replaced by
        // tapping it.
        if (TextUtils.isEmpty(back_url))requestPermission(  BACK);
    }

    private void clickFace(View v) {
        if (TextUtils.isEmpty(face_url))requestPermission(  FACE);
    }

    /**
     * Opens PictureManager's option dialog; picked results are passed on with the given type, and
     * cancelling does nothing.
     */
    public void requestPermission(int type) {
          PictureManager.showOptionDialog(this, new OnResultCallbackListener<LocalMedia>() {
              @Override
              public void onResult(ArrayList<LocalMedia> result) {
                  // A null or empty result is ignored, so no upload starts.
                  if (null != result && result.size() >= 1) {
                      // 图片、视频、音频选择结果回调
                      List<String> images = new ArrayList<>();
                      for (int i = 0, len = result.size(); i < len; i++) {
                          LocalMedia localMedia = result.get(i);
                          String path= localMedia.getAvailablePath();
                          // A path containing "://" is a URI rather than a file path, so the real
                          // file path is used for the upload.
                          if(path.contains("://")){
                              path= localMedia.getRealPath();
                          }
                          images.add(path);
                      }
                      dispatch(images,type);
                  }
              }

              @Override
              public void onCancel() {

              }
          });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dispatch(List<String> result, int type) {
        // Any type other than FACE is treated as the back side.
        if(type==FACE){
            upload(result,FACE);
        }else{
            upload(result,BACK);
        }

    }
    /**
     * 上传图片
     */
    private void upload(List<String> result, int type) {
        // Each path is uploaded separately under "idCard"; with several paths every success
        // overwrites the URL and sends another check, so the last callback decides.
        if (result != null && !result.isEmpty()) {
            for(String  path:result){
                OssFileUploadManager.getInstance().uploadVideoFile(getApplicationContext(),"idCard", path, new FileUploadListener() {
                    @Override
                    public void onSuccess(String objectKey, String url, String path) {
                        if(type==FACE){
                            // The URL is stored before checkCard so the observer can load it into
                            // the image view once the check succeeds.
                            face_url = url;
                            authViewModel.checkCard("face",url);
                        }else{
                            back_url = url;
                            authViewModel.checkCard("back",url);
                        }
                    }
                    @Override
                    public void onFail(String path, String errorMsg, String extMsg) {
                        // A failed upload only closes the loading dialog; the URL stays empty, so
                        // the image can be tapped again.
                        dismissDialogLoading();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, String objectKey) {

                    }
                });
            }
        }
    }






    public void showRealAuthTipDialog() {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("实名认证完成，是否进行真人认证");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining finishes this screen and returns to whatever started it.
                AuthNameActivity.this.finish();
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // During a call the toast is shown and the method returns before dismiss,
                        // so the dialog stays open.
                        if(FloatWindowsService.Companion.getIS_RUN()){
                            Toast.makeText(AuthNameActivity.this, "通话中不可操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When all permissions are granted, getRealAuthUrl's reply reaches the
                        // mahitoAuthModel observer, which opens the web page and finishes this
                        // screen.
                        checkPermissionInit();
                        dialog.dismiss();
                    }
                });
        builder.setDisplayClose(false);
        builder.create().show();
    }


    private void openRealAuth(String url) {
        Intent intent = new Intent(AuthNameActivity.this, AuthWebActivity.class);
        intent.putExtra("url", url);
        // Same extras as AuthActivity uses, so AuthWebActivity gets the URL with view_file false.
        intent.putExtra("view_file", false);
        startActivity(intent);
    }
    protected String[] getDependPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns true at the first permission not granted, otherwise false.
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
        // Same flow as AuthActivity: explain first, offer settings for permanently denied
        // permissions, and request the URL only when every permission is granted.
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
