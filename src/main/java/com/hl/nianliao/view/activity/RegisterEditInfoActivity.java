/*
 * Collects a new user's gender, nickname, avatar, birthday and optional invite code, then submits
 * them to finish registration. Taps go through onClick to the shared view model. Its LiveData
 * results come back through the observers set up in initObserver, which update the views and the
 * fields that onClick later reads: gender, birthday and avatarOssUrl. Choosing a gender fetches a
 * random avatar until the user uploads a photo; an uploaded photo goes to object storage and must
 * pass an image check before it becomes the avatar. A successful submit reports the registration
 * and runs the login auth, while pressing back logs out.
 */
package com.hl.nianliao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bytedance.applog.game.GameReportHelper;
import com.facebook.legacy.view.SimpleDraweeView;
import com.fm.openinstall.OpenInstall;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.model.RandAvatarModel;
import com.hl.nianliao.biz2.model.RandNickNameModel;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.DeviceUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.listener.OaidListener;
import com.hl.nianliao.view.manager.login.IloginListener;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.RegisterEditInfoViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 注册填写资料
 */

public class RegisterEditInfoActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private EditText etInviteCode;
    private RelativeLayout rlInviteCode;
    private RegisterEditInfoViewModel registerEditInfoViewModel;
    /**
     * "-1" means no gender chosen yet and blocks both submit and nickname randomizing; the radio
     * group sets "1" for male and "0" for female.
     */
    private String gender = "-1";
    private EditText etName;
    private SimpleDraweeView ivPhoto;
    private ImageView ivRand;
    /**
     * Full storage path of the last uploaded photo, kept until the image check answers, because
     * the imageAuth observer reads it only after that answer arrives.
     */
    private String ossFullPath;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 0x3EBE;
    protected static final int PICK_IMAGE_REQUEST_CODE = 0x111;

    private int mPhotoType;
    private BasePickerView pvTime;
    private TextView tvAge;
    private TextView tvRand;
    /**
     * Stays empty until a birthday passes the age check in the picker, and submit is refused while
     * it is empty.
     */
    private String birthday = "";
    /**
     * Avatar that submit sends: the random avatar first, then the uploaded photo once its image
     * check succeeds; empty if neither has arrived.
     */
    private String avatarOssUrl = "";
    /**
     * Spin played on the dice icon each time a random nickname is requested.
     */
    private RotateAnimation xzNick;
    private String defultAvatar = "";

    /**
     * Cleared once a photo upload succeeds, so later gender changes no longer replace the user's
     * own photo with a random avatar.
     */
    private boolean neetRand = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit_info);
        // Device info is reported first. The extra upload waits for device lookup only when both
        // oaid and imei are still empty; otherwise it runs at once. If the lookup fails, the
        // upload is skipped.
        LoginManager.instance().reportDeviceInfo(this);
        if (TextUtils.isEmpty(DirectApp.mContext.oaid) && TextUtils.isEmpty(DirectApp.mContext.imei)){
            DeviceUtils.getDeviceInfo(new OaidListener() {
                @Override
                public void onSuccess() {
                    uploadAsoInfo();
                }

                @Override
                public void onFailure() {

                }
            });
        }else {
            uploadAsoInfo();
        }

        // The view model must exist before initObserver, which calls it and registers observers on
        // its LiveData.
        registerEditInfoViewModel = RegisterEditInfoActivity.obtainStreamViewModel(this);
        // Observers run before initView assigns the views, which is safe because LiveData only
        // delivers values once the activity is started, after onCreate returns.
        initObserver();
        initView();
    }

    private void initObserver() {
        registerEditInfoViewModel.getUserInfo();
        // errCode 1 marks a successful submit. It fires the registration reports, then auth, and
        // login completes only in auth's success callback; any other code shows the server's
        // message.
        registerEditInfoViewModel.upload.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModelBaseModal) {
                if (baseModelBaseModal.errCode == 1) {
                    OpenInstall.reportRegister();
                    GameReportHelper.onEventRegister ( "register" , true );
                    LoginManager.instance().auth(new IloginListener() {
                        @Override
                        public void onSuccess() {
                            LoginManager.instance().loginComplete();
                        }

                        @Override
                        public void onRegisterSuccess() {

                        }

                        @Override
                        public void onErro(String toastText) {


                        }
                    });
                } else {
                    Toast.makeText(RegisterEditInfoActivity.this, baseModelBaseModal.errMsg, Toast.LENGTH_SHORT)
                         .show();
                }
            }
        });
        // A random avatar path that does not start with "http" gets the fixed storage host put in
        // front. The result is both shown and stored as the avatar to submit, so submit works
        // without an uploaded photo.
        registerEditInfoViewModel.randAvatarModelMutableLiveData.observe(this, new Observer<RandAvatarModel>() {
            @Override
            public void onChanged(RandAvatarModel baseModal) {
                defultAvatar = baseModal.data.image;
                if(defultAvatar.startsWith("http")){

                }else{
                    defultAvatar = "https://avatar-storage.example"+defultAvatar;
                }
                ivPhoto.setImageURI(defultAvatar);
                avatarOssUrl = defultAvatar;
            }
        });
        registerEditInfoViewModel.randNickNameModelMutableLiveData.observe(this, new Observer<RandNickNameModel>() {
            @Override
            public void onChanged(RandNickNameModel baseModal) {
                // The loading dialog opened by the randomize click is closed here, once the
                // nickname has arrived.
                etName.setText(baseModal.data.nickname);
                TransferLoadingUtil.dismissDialogLoading(RegisterEditInfoActivity.this);
            }
        });
        registerEditInfoViewModel.imageAuthMuta.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModal) {
                // The server's message is shown whether or not the check passes; only errCode 1
                // swaps the avatar to the uploaded photo.
                Toast.makeText(RegisterEditInfoActivity.this, baseModal.errMsg, Toast.LENGTH_LONG)
                     .show();
                if (baseModal.errCode == 1) {
                    ivPhoto.setImageURI(ossFullPath);
                    avatarOssUrl = ossFullPath;
                }
            }
        });
        registerEditInfoViewModel.isShowInvite.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean baseModal) {
                // The server decides whether the invite code row is shown at all; when it is
                // hidden, the code stays empty and passes validation.
                rlInviteCode.setVisibility(baseModal ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initView() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_gender);
        etName = (EditText) findViewById(R.id.et_nickname);
        ivPhoto = findViewById(R.id.iv_photo);
        ivRand = findViewById(R.id.iv_rand);
        tvRand = findViewById(R.id.tv_rand);
        tvAge = findViewById(R.id.tv_age);
        rlInviteCode = findViewById(R.id.rl_invite_code);
        etInviteCode = findViewById(R.id.et_invite_code);
        // Typed letters become upper case, so lowercase input already fits the A-Z rule in
        // stringFilter.
        InputFilter cap = new InputFilter.AllCaps();//限制小写大写
        etInviteCode.setFilters(new InputFilter[]{cap});
        tvRand.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.rl_age).setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        // Full turn about the icon's center, 0 to 359 degrees, played once over 700 ms.
        xzNick = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF,
                                     0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        xzNick.setDuration(700);
        xzNick.setRepeatCount(0);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each gender change asks for a new random avatar in that gender's code ("1" or
                // "0"), but only while no photo has been uploaded.
                switch (i) {
                    case R.id.rb_male:
                        gender = "1";
                        if (neetRand)
                        registerEditInfoViewModel.randAvatar(gender);
                        break;
                    case R.id.rb_female:
                        gender = "0";
                        if (neetRand)
                        registerEditInfoViewModel.randAvatar(gender);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any spin still running on the dice icon when the screen closes.
        ivRand.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving registration without submitting logs the session out, so a half-registered login
        // is not kept.
        LoginManager.instance().logout();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the fast-click window are ignored, so one tap cannot send a submit
        // or random request twice.
        if (ViewExt.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_photo:
                showPicSelector();
                break;
            case R.id.btn_ok:
                // Checks run in a fixed order: gender, nickname, invite code, birthday. The first
                // failure shows its message and stops there.
                if (gender.equals("-1")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                String nickname = etName.getText()
                                        .toString()
                                        .trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                String inviteCode = etInviteCode.getText()
                                                .toString()
                                                .trim();

                // A non-empty code is valid only if stringFilter leaves it unchanged. "AB12"
                // passes, while "AB-12" filters to "AB12", differs, and is refused.
                if (!TextUtils.isEmpty(inviteCode) &&!stringFilter(inviteCode).equals(inviteCode)){
                    Toast.makeText(this, "邀请码不合法", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (!TextUtils.isEmpty(birthday)) {

                    // With no random or uploaded avatar yet, an empty string is sent as the
                    // avatar.
                    if (!TextUtils.isEmpty(avatarOssUrl)) {
                        registerEditInfoViewModel.upload(nickname, avatarOssUrl, gender, birthday, inviteCode);
                    } else {
                        registerEditInfoViewModel.upload(nickname, "", gender, birthday, inviteCode);
                    }

                } else {
                    Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT)
                         .show();
                }
                break;
            case R.id.tv_rand:
                if (gender.equals("-1")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                // The nickname request uses its own codes: "1" for male and "2" for female, unlike
                // the "0" that randAvatar gets for female.
                if (gender.equals("1")) {
                    registerEditInfoViewModel.randNick("1");
                } else {
                    registerEditInfoViewModel.randNick("2");
                }
                ivRand.startAnimation(xzNick);
                TransferLoadingUtil.showDialogLoading(this);
                break;
            case R.id.rl_age:
                changeBirthday();
                break;
        }

    }


    /**
     * Only the first picked item is used, through its available path; an empty or null result does
     * nothing.
     */
    private void showPicSelector() {
        PictureManager.showOptionDialog(this, 1, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() >= 1) {
                    uploadImage(result.get(0)
                                      .getAvailablePath());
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
        // Only crop results are handled: a successful crop uploads the cropped file, a crop error
        // shows a message, and a cancel does nothing.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    File file = new File(resultUri.getPath());
                    String path = file.toString();
                    uploadImage(path);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Toast.makeText(this, R.string.crop_error, Toast.LENGTH_SHORT)
                         .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The upload is tagged "userAvatar". On success the path is stored before imageAuth runs,
     * because the imageAuth observer reads ossFullPath. On failure, an empty error code shows the
     * no-network message instead.
     */
    private void uploadImage(String imgPath) {
        OssUploadManager.getInstance()
                        .uploadFile(this, imgPath, "userAvatar", new UploadListener() {
                            @Override
                            public void onProgress(float progress, String tag) {

                            }

                            @Override
                            public void onSuccess(String objectKey, String fullPath, String tag) {
                                ossFullPath = fullPath;
                                neetRand = false;
                                registerEditInfoViewModel.imageAuth(fullPath);
                            }

                            @Override
                            public void onFail(String errCode, String s) {
                                ToastUtils.show(RegisterEditInfoActivity.this,
                                                TextUtils.isEmpty(errCode) ? getString(R.string.no_net) : errCode);
                            }
                        });
    }

    /**
     * Crops to a square of at most 1000 by 1000 pixels. The output is a new timestamp-named jpg in
     * the public DCIM folder, and nothing starts for an empty path.
     */
    private void crop(String imgPath) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        Uri uri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        if (TextUtils.isEmpty(imgPath)) return;
        UCrop.of(Uri.fromFile(new File(imgPath)), uri)
             .withAspectRatio(1, 1)
             .withMaxResultSize(1000, 1000)
             .start(this);
    }


    /**
     * The activity's ViewModelProvider returns the same instance for this activity each time,
     * including across configuration changes.
     */
    public static RegisterEditInfoViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity)
                                 .get(RegisterEditInfoViewModel.class);
    }


    /**
     * 生日选择
     */
    private void changeBirthday() {
        // The picker allows dates from 80 to 18 years ago. It opens on the date already shown if
        // that parses as yyyy-MM-dd, otherwise on today's date 18 years back.
        Calendar startDate = Calendar.getInstance();
        Calendar defDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -80);
        endDate.add(Calendar.YEAR, -18);
        defDate.add(Calendar.YEAR, -18);
        Date date = DateUtils.getStrToDate(tvAge.getText()
                                                .toString()
                                                .trim(), "yyyy-MM-dd");
        if (date != null)
            defDate.setTime(date);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Calendar c1 = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                c1.setTime(date);
                int year = c1.get(Calendar.YEAR);
                // Only calendar years are compared, so month and day do not count. If the current
                // year is Y, a date in year Y-17 gives 17 and is refused, while any date in Y-18
                // gives 18 and is accepted.
                if ((c2.get(Calendar.YEAR) - year) < 18) {

                    ToastUtils.show(RegisterEditInfoActivity.this, "禁止小于18岁用户使用");
                } else {
                    // The label and the submitted birthday get the same yyyy-MM-dd text.
                    tvAge.setText(getTime(date));
                    birthday = getTime(date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                                 .setCancelText(getResources().getString(R.string.cancel))
                                 .setSubmitText(getResources().getString(R.string.confirm))
                                 .setContentTextSize(18)
                                 .setTitleSize(20)
                                 .setTitleText("")
                                 .setOutSideCancelable(false)
                                 .isCyclic(false)
                                 .setTitleColor(Color.parseColor("#F5F5F5"))
                                 .setSubmitColor(Color.parseColor("#f4521e"))
                                 .setCancelColor(Color.parseColor("#333333"))
                                 .setBgColor(Color.WHITE)
                                 .setDate(defDate)
                                 .setRangDate(startDate, endDate)
                                 .setLabel("", "", "", "时", "分", "秒")
                                 .isCenterLabel(false)
                                 .isDialog(true)
                                 .build();

        // The dialog's content is set to full width at the bottom of the screen with a slide
        // animation and light dimming; the dialog is null unless the picker was built as a dialog.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                           ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                           Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout()
                  .setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // English locale keeps the digits ASCII whatever the device language is, so the date
        // string sent to the server stays readable.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(date);
    }

    private void uploadAsoInfo(){
        // Both callbacks are empty, so the result does not affect registration.
        LoginBiz.getInstance().asoUpload(new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String msg, BaseModel baseModal) {

            }

            @Override
            public void onFailure(String msg, String errMsg, String errCode) {

            }
        });
    }
    /**
     * Removes every character outside A-Z and 0-9, then trims. The result equals the input only
     * when the input has nothing else, so "abc" would give "" while "ABC" stays "ABC".
     */
    public String stringFilter(String str) throws PatternSyntaxException {    //如要过滤别的可以把"大写A-Z"改成其他
        String regEx = "[^A-Z0-9]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
