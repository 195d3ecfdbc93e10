/*
 * Edits the signed-in user's profile. It fills text fields and pickers from the user info
 * published by DataBus, keeps each edited value in a string field, and sends them all to
 * EditProfileViewModel.saveInfo when the save button is tapped. Picker confirmations, text edits
 * made while the keyboard is up, and hobby results set mHasValidText and call checkSaveStatus to
 * enable saving; a successful save or avatar reply clears it again. A new avatar is picked,
 * uploaded through OssUploadManager, then checked with editProfileViewModel.imageAuth, and its URL
 * is kept in avatarOssUrl only when the reply succeeds. Reward amounts from taskPrice show as
 * coins or cards depending on DataBus's gender flag, and a recorded voice intro plays through a
 * shared player that is stopped in onStop and released in onDestroy.
 */
package com.hl.nianliao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.legacy.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.HobbyModel;
import com.hl.nianliao.biz2.model.JsonBean;
import com.hl.nianliao.biz2.model.TaskPriceModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.FlowLayout;
import com.hl.nianliao.layout.UserDefineScrollView;
import com.hl.nianliao.layout.live.DataCompleProgressLayout;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.GetJsonDataUtil;
import com.hl.nianliao.utils.KeyBoardUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.EditProfileViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Handles every registered row, icon and button through one onClick that dispatches on the clicked
 * view's id, so each new tappable row needs both a listener in initView and a branch in onClick.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    private EditText etNick,etMsg;
    private TextView tvId,tvGender,tvCity,tvHome,tvAge,tvEdu,tvWork,tvHobby;
    /**
     * Coin-reward labels for bio, voice and avatar; setTaskPriceData fills them and shows them
     * only when DataBus reports a female user.
     */
    private TextView tvHeight,tvSignPrice,tvVoicePrice,tvAvatarPrice;
    private FlowLayout mFlowLayout;
    private SimpleDraweeView ivPhoto;
    private TextView tvSave;
    /**
     * Holds the birthday picker most recently built by changeBirthday; a new one is built on every
     * tap of the age row.
     */
    private BasePickerView pvTime;
    private EditProfileViewModel editProfileViewModel;
    /**
     * Null until the DataBus observer in initData delivers a value; setUserInfo returns early on
     * null, while the voice branch of onClick reads userInfo.data directly.
     */
    private UserInfo userInfo;
    private ImageView ivVoiceIcon;
    private TextView tvVoiceText,tvVoiceStatus,tvMaritalStatus,tvYearIncome,tvHouse,tvCar,tvGoal,tvStyle;
    /**
     * Card-count counterparts of the coin labels; setTaskPriceData shows one label of each pair,
     * this one when the user is not female.
     */
    private TextView tvSignCard,tvVoiceCard,tvAvatarCard;
    private TextView tvAuthCard,tvAuthGold;
    private TextView tvRealPersonCard,tvRealPersonGold;
    private TextView tvAvatarTip,tvProgressTip;
    private LinearLayout llAuth;
    protected static final int PICK_IMAGE_REQUEST_CODE = 0x111;
    /**
     * Province picker data built by initJsonData: options1Items[i] is a province, options2Items[i]
     * holds that province's city names, and options3Items[i][c] holds the area names of city c in
     * province i.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Fixed option lists for the single-column pickers, filled once in initListData; workList
     * instead comes from the server through workModelMutableLiveData.
     */
    private ArrayList<String> eduList = new ArrayList<>();
    private ArrayList<String> workList = new ArrayList<>();
    /**
     * Filled with the strings "130" to "250", 121 entries, so a picker index maps to 130 plus the
     * index in centimetres.
     */
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> maritalStatusList = new ArrayList<>();
    private ArrayList<String> yearIncomeList = new ArrayList<>();
    private ArrayList<String> houseList = new ArrayList<>();
    private ArrayList<String> carList = new ArrayList<>();
    private ArrayList<String> goalList = new ArrayList<>();
    private ArrayList<String> styleList = new ArrayList<>();
    private ProgressBar pgAvatar;
    private DataCompleProgressLayout editProgress;
    /**
     * Working copies of the profile fields: setUserInfo seeds them from the server and the pickers
     * overwrite them, with an empty string meaning no value, so the placeholder shown on a label
     * is never what saveInfo receives.
     */
    private String nickName = "";
    private String home = "";
    private String height = "";
    private String work = "";
    private String birthday = "";
    private String edu = "";
    private String sign = "";
    private String maritalStatus = "";
    private String yearIncome = "";
    private String house = "";
    private String car = "";
    private String goal = "";
    private String style = "";
    /**
     * Full URL returned by the avatar upload, kept while imageAuth runs; the imageAuth observer
     * promotes it to avatarOssUrl on success and empties it on failure.
     */
    private String ossFullPath = "";

    /**
     * Message codes for mHandler; its switch acts only on MSG_LOAD_DATA, which starts the province
     * parsing thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Parsing thread started by mHandler; the null check in handleMessage keeps it to one instance
     * per activity.
     */
    private Thread thread;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData because the observers registered there write
        // straight into them.
        setContentView(R.layout.activity_edit_profile);
        initView();
        initData();
        // mHasValidText starts false, so this first call shows the save button disabled with the
        // inactive background.
        checkSaveStatus();
    }
    /**
     * Binds every view field and routes the tappable rows to onClick; the age, home and other rows
     * are wired by their container ids rather than the label fields.
     */
    private void initView() {
        etNick = findViewById(R.id.et_nick);
        tvId = findViewById(R.id.tv_id);
        tvGender = findViewById(R.id.tv_gender);
        tvCity = findViewById(R.id.tv_city);
        tvHome = findViewById(R.id.tv_home);
        tvAge = findViewById(R.id.tv_age);
        tvEdu = findViewById(R.id.tv_edu);
        tvWork = findViewById(R.id.tv_work);
        tvHobby = findViewById(R.id.tv_hobby);
        etMsg = findViewById(R.id.ed_msg);
        mFlowLayout = findViewById(R.id.layout_hobby_flow);
        ivPhoto = findViewById(R.id.iv_photo);
        tvSave = findViewById(R.id.tv_dynamic_save);
        tvHeight = findViewById(R.id.tv_height);
        pgAvatar = findViewById(R.id.pg_avatar);
        ivVoiceIcon = findViewById(R.id.ivVoiceIcon);
        tvVoiceText = findViewById(R.id.tvVoiceText);
        tvVoiceStatus = findViewById(R.id.tvVoiceStatus);
        tvMaritalStatus = findViewById(R.id.tv_marital_status);
        tvYearIncome = findViewById(R.id.tv_year_income);
        tvHouse = findViewById(R.id.tv_house);
        tvCar = findViewById(R.id.tv_car);
        tvGoal = findViewById(R.id.tv_goal);
        tvStyle = findViewById(R.id.tv_style);
        editProgress = findViewById(R.id.edit_progress);
        tvAvatarPrice = findViewById(R.id.tv_avatar_price);
        tvVoicePrice = findViewById(R.id.tv_voice_price);
        tvSignPrice = findViewById(R.id.tv_sign_price);
        tvAvatarCard = findViewById(R.id.tv_avatar_card);
        tvVoiceCard = findViewById(R.id.tv_voice_card);
        tvSignCard = findViewById(R.id.tv_sign_card);
        tvAuthGold = findViewById(R.id.tvAuthGold);
        tvAuthCard = findViewById(R.id.tvAuthCard);
        tvRealPersonGold = findViewById(R.id.tvRealPersonGold);
        tvRealPersonCard = findViewById(R.id.tvRealPersonCard);
        tvAvatarTip = findViewById(R.id.tvAvatarTip);
        tvProgressTip = findViewById(R.id.tvProgressTip);
        llAuth = findViewById(R.id.llAuth);
        ivVoiceIcon.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        mFlowLayout.setOnClickListener(this);
        tvId.setOnClickListener(this);
        findViewById(R.id.voiceLayout).setOnClickListener(this);
        findViewById(R.id.rl_city).setOnClickListener(this);
        findViewById(R.id.rl_home).setOnClickListener(this);
        findViewById(R.id.rl_age).setOnClickListener(this);
        findViewById(R.id.rl_edu).setOnClickListener(this);
        findViewById(R.id.rl_work).setOnClickListener(this);
        findViewById(R.id.rl_hobby).setOnClickListener(this);
        findViewById(R.id.rl_height).setOnClickListener(this);
        findViewById(R.id.iv_publish_back).setOnClickListener(this);
        findViewById(R.id.rl_marital_status).setOnClickListener(this);
        findViewById(R.id.rl_year_income).setOnClickListener(this);
        findViewById(R.id.rl_house).setOnClickListener(this);
        findViewById(R.id.rl_car).setOnClickListener(this);
        findViewById(R.id.rl_goal).setOnClickListener(this);
        findViewById(R.id.rl_style).setOnClickListener(this);
        findViewById(R.id.tvGoAuth).setOnClickListener(this);

        // Any change to the bio text can enable saving, but see the keyboard check below.
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit counts only while KeyBoardUtils reports the keyboard showing, so text
                // set from code while the keyboard is hidden, such as the setText calls in
                // setUserInfo, does not enable the save button.
                if(KeyBoardUtils.isKeyBoardShow(EditProfileActivity.this)) {
                    mHasValidText = true;
                    checkSaveStatus();
                }
            }
        });
        // Same keyboard-gated rule as the bio watcher, applied to the nickname field.
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(KeyBoardUtils.isKeyBoardShow(EditProfileActivity.this)) {
                    mHasValidText = true;
                    checkSaveStatus();
                }
            }
        });


        // Any down, move or up touch on the scroll view hides the soft keyboard, so scrolling the
        // form dismisses it.
        UserDefineScrollView scrollView = findViewById(R.id.scrollview);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.scrollview) {
                    if(event.getAction()==MotionEvent.ACTION_MOVE || event.getAction() ==MotionEvent.ACTION_DOWN || event.getAction() ==MotionEvent.ACTION_UP) {
                        KeyBoardUtils.hideSoftInput(EditProfileActivity.this);
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally after the keyboard is hidden.
                return false;
            }
        });
    }
    /**
     * Registers every observer before the requests at the end are sent, so the replies from
     * getWorks and taskPrice always have a receiver.
     */
    private void initData() {
        // The view model is scoped to this activity through ViewModelProviders.
        editProfileViewModel = obtainStreamViewModel(this);
        DataBus.instance().getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                // Keeps the latest user info for the voice branch of onClick, then refreshes all
                // fields from it.
                userInfo = info;
                setUserInfo(userInfo);
            }
        });
        //爱好选择结果
        LiveEventBus.get("sava_hobby").observe(this, hobby -> {
            // The hobby screen posts a comma-joined string: "a,b" becomes the chips "a" and "b",
            // while hobbyList keeps "a,b" unchanged for saveInfo.
            List<String> hobbies = Arrays.asList(hobby.toString().split(","));
            hobbyList = hobby.toString();
            refreshHobby(hobbies);
            mFlowLayout.setVisibility(View.VISIBLE);
            tvHobby.setVisibility(View.GONE);
            mHasValidText = true;
            checkSaveStatus();
        });
        // Appends each returned job name to workList, so the work picker is empty until this reply
        // arrives and every later emission adds more entries.
        editProfileViewModel.workModelMutableLiveData.observe(this, new Observer<HobbyModel>() {
            @Override
            public void onChanged(HobbyModel hobbyModel) {
                for (HobbyModel.DataBean data:hobbyModel.data){
                    workList.add(data.name);
                }
            }
        });
        editProfileViewModel.userInfoMutableLiveData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // An errCode of 1 means the save succeeded; any other value shows the server's
                // errMsg and leaves the save button enabled for a retry.
                if(userInfo.errCode==1) {
                    Toast.makeText(EditProfileActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    mHasValidText = false;
                    checkSaveStatus();
                    // Reloads the cached login user and posts refresh_user_info so other screens
                    // observing that event reload the profile.
                    LoginManager.instance().refreshUserInfo(null);
                    LiveEventBus.get("refresh_user_info").post(null);
                }else {
                    Toast.makeText(EditProfileActivity.this, userInfo.errMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Reply to the avatar check started in uploadImg; it always closes the loading dialog
        // opened in showPicSelector and shows the server message.
        editProfileViewModel.imageAuthMuta.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                dismissDialogLoading();
                Toast.makeText(EditProfileActivity.this, baseModel.errMsg, Toast.LENGTH_LONG).show();
                if (baseModel.errCode==1){
                    // On success the uploaded URL becomes avatarOssUrl, which is what the next
                    // saveInfo call sends as the avatar.
                    ivPhoto.setImageURI(ossFullPath);
                    avatarOssUrl = ossFullPath;
                    mHasValidText = false;
                    checkSaveStatus();
                    ivPhoto.setVisibility(View.VISIBLE);
                }else{
                    // On rejection the pending URL is dropped and avatarOssUrl keeps the previous
                    // avatar.
                    ossFullPath = "";
                }
            }
        });

        editProfileViewModel.taskPriceModelMutableLiveData.observe(this, (taskPriceModel) -> {
            setTaskPriceData(taskPriceModel);
        });
        // Option lists are filled before any picker can be opened from a click.
        initListData();
        // Uses whatever the DataBus observer has stored so far; a null value makes setUserInfo
        // return at once, and the observer repeats the call when data arrives.
        setUserInfo(userInfo);
        // Requests the job list and reward prices; results arrive through the two observers
        // registered above.
        editProfileViewModel.getWorks();
        editProfileViewModel.taskPrice();
    }

    /**
     * For each reward kind with an amount above zero, fills both its coin and card labels and
     * shows only one of them by gender; a zero amount leaves both labels as the layout defined
     * them. Example: getBio() 5 for a female user shows tvSignPrice as "+5金币" and hides
     * tvSignCard, which holds "x5".
     */
    private void setTaskPriceData(TaskPriceModel taskPriceModel){
        TaskPriceModel.DataBean dataBean = taskPriceModel.getData();
        // A reply without a data block changes nothing on screen.
        if (dataBean != null) {
            if (dataBean.getBio() > 0) {
                tvSignPrice.setText("+" + dataBean.getBio() + "金币");
                tvSignPrice.setVisibility(DataBus.instance().isFemale() ? View.VISIBLE : View.GONE);
                tvSignCard.setVisibility(DataBus.instance().isFemale() ? View.GONE : View.VISIBLE);
                tvSignCard.setText("x" + dataBean.getBio());
            }
            if (dataBean.getVoice() > 0) {
                tvVoicePrice.setText("+" + dataBean.getVoice() + "金币");
                tvVoicePrice.setVisibility(DataBus.instance().isFemale() ? View.VISIBLE : View.GONE);
                tvVoiceCard.setVisibility(DataBus.instance().isFemale() ? View.GONE : View.VISIBLE);
                tvVoiceCard.setText("x" + dataBean.getVoice());
            }
            if (dataBean.getAvatar() > 0) {
                tvAvatarPrice.setText("+" + dataBean.getAvatar() + "金币");
                tvAvatarPrice.setVisibility(DataBus.instance().isFemale() ? View.VISIBLE : View.GONE);
                tvAvatarCard.setVisibility(DataBus.instance().isFemale() ? View.GONE : View.VISIBLE);
                tvAvatarCard.setText("x" + dataBean.getAvatar());
            }
            if (dataBean.getAuth() > 0) {
                tvAuthGold.setText("+" + dataBean.getAuth() + "金币");
                tvAuthGold.setVisibility(DataBus.instance().isFemale() ? View.VISIBLE : View.GONE);
                tvAuthCard.setVisibility(DataBus.instance().isFemale() ? View.GONE : View.VISIBLE);
                tvAuthCard.setText("x" + dataBean.getAuth());
            }
            if (dataBean.getMahito() > 0) {
                tvRealPersonGold.setText("+" + dataBean.getMahito() + "金币");
                tvRealPersonGold.setVisibility(DataBus.instance().isFemale() ? View.VISIBLE : View.GONE);
                tvRealPersonCard.setVisibility(DataBus.instance().isFemale() ? View.GONE : View.VISIBLE);
                tvRealPersonCard.setText("x" + dataBean.getMahito());
            }
            // The avatar tip is always set, even when no avatar reward is offered.
            tvAvatarTip.setText(dataBean.getAvatar_desc());
            // getPerfect_desc() must be non-null here because isEmpty is called on it; an empty
            // description hides the progress tip.
            tvProgressTip.setVisibility(dataBean.getPerfect_desc().isEmpty()?View.GONE:View.VISIBLE);
            tvProgressTip.setText(dataBean.getPerfect_desc());
        }
    }


    /**
     * Province data is parsed on the calling thread first, then the fixed lists are filled.
     */
    private void initListData() {

        initJsonData();
        eduList.add("小学");
        eduList.add("初中");
        eduList.add("高中");
        eduList.add("专科");
        eduList.add("本科");
        eduList.add("硕士");
        eduList.add("博士");
        eduList.add("其他");

        // Bounds are inclusive, giving 121 heights from 130 to 250 cm.
        for (int i=130;i<=250;i++){
            heightList.add(""+i);
        }
        maritalStatusList.add("未婚");
        maritalStatusList.add("已婚");
        maritalStatusList.add("离异");
        maritalStatusList.add("丧偶");

        yearIncomeList.add("0-5万");
        yearIncomeList.add("5-10万");
        yearIncomeList.add("10-20万");
        yearIncomeList.add("20-50万");
        yearIncomeList.add("50-100万");
        yearIncomeList.add("100万以上");

        houseList.add("有房");
        houseList.add("无房");

        carList.add("有车（普通型）");
        carList.add("有车（豪华型）");
        carList.add("无车");

        goalList.add("寻找长期伴侣");
        goalList.add("短期交往");
        goalList.add("长期短期皆可");
        goalList.add("结识新朋友");
        goalList.add("我还在思考");

        styleList.add("喜欢文字消息");
        styleList.add("喜欢语音消息");
        styleList.add("喜欢打电话");
        styleList.add("喜欢视频聊天");
        styleList.add("最好当面");

    }

    /**
     * Copies each server field into its label and working field; an empty string or a height of
     * zero shows the placeholder and stores "", so a save does not send the placeholder text.
     */
    private void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Seeds the avatar URL so a save without a new photo resends the current one.
        avatarOssUrl = userInfo.data.avatar;
        ivPhoto.setImageURIForGender(userInfo.data.avatar,userInfo.data.gender);

        // The voice row changes only when a voice URL exists: status "1" hides the status label,
        // "2" shows the failure text, and every other value, null excepted since equals is called
        // on it, shows the under-review text.
        if (userInfo.data.user_info != null && !TextUtils.isEmpty(userInfo.data.user_info.getVoice())) {
            ivVoiceIcon.setImageResource(R.drawable.ic_profile_voice_play);
            tvVoiceText.setText(userInfo.data.user_info.getVoice_duration()+"s");
            String status = userInfo.data.user_info.getVoice_status();
            if(status.equals("1")){
                tvVoiceStatus.setVisibility(View.GONE);
            }else if(status.equals("2")){
                tvVoiceStatus.setVisibility(View.VISIBLE);
                tvVoiceStatus.setText("审核失败");
            }
            else{
                tvVoiceStatus.setVisibility(View.VISIBLE);
                tvVoiceStatus.setText("审核中");
            }
        }

        etNick.setText(userInfo.data.nickname);
        nickName = userInfo.data.nickname;
        tvId.setText(""+userInfo.data.uuid);
        // A gender of 0 shows the female label; every other value shows the male one.
        tvGender.setText(userInfo.data.gender==0?"女":"男");
        tvCity.setText(userInfo.data.city);
        if (TextUtils.isEmpty(userInfo.data.home)) {
            tvHome.setText("待完善");
            this.home = "";
        } else {
            // Province and city are stored apart and shown together as "province city", matching
            // what showHomePickerView writes.
            this.home = userInfo.data.home;
            this.province = userInfo.data.province;
            tvHome.setText(userInfo.data.province + " " + userInfo.data.home);
        }
        //判断是否为空 显示年龄
        if (TextUtils.isEmpty(userInfo.data.birthday)) {
            tvAge.setText("待完善");
            birthday = "";
        } else {
            tvAge.setText(userInfo.data.birthday);
            birthday = userInfo.data.birthday;
        }
        //判断学历是否全
        if (TextUtils.isEmpty(userInfo.data.education)) {
            tvEdu.setText("待完善");
            edu = "";
        } else {
            tvEdu.setText(userInfo.data.education);
            edu = userInfo.data.education;
        }
        //判断工作是否全
        if (TextUtils.isEmpty(userInfo.data.work)) {
            tvWork.setText("待完善");
            work="";
        } else {
            tvWork.setText(userInfo.data.work);
            work = userInfo.data.work;
        }
        //判断身高是否为空
        if (userInfo.data.height == 0) {
            tvHeight.setText("待完善");
            height = "";
        } else {
            // The label gets a "cm" suffix while height keeps the bare number, the same split the
            // height picker uses.
            tvHeight.setText(userInfo.data.height + "cm");
            height = ""+userInfo.data.height;
        }
        //判断爱好是否为空
        if (userInfo.data.hobby.size() == 0) {
            tvHobby.setText("待完善");
        } else {
            refreshHobby(userInfo.data.hobby);
            hobbyList = showHobby(userInfo.data.hobby);
        }
        //判断个人签名是否为空
        if (TextUtils.isEmpty(userInfo.data.bio)){
            // For the bio the placeholder goes into the hint, not the text, so an unedited bio is
            // read back as an empty string on save.
            etMsg.setHint("待完善");
            sign = "";
        }else {
            etMsg.setText(userInfo.data.bio);
            sign = userInfo.data.bio;
        }

        if (TextUtils.isEmpty(userInfo.data.marital)) {
            tvMaritalStatus.setText("待完善");
            maritalStatus = "";
        } else {
            maritalStatus = userInfo.data.marital;
            tvMaritalStatus.setText(maritalStatus);
        }

        if (TextUtils.isEmpty(userInfo.data.annual_income)) {
            tvYearIncome.setText("待完善");
            yearIncome = "";
        } else {
            yearIncome = userInfo.data.annual_income;
            tvYearIncome.setText(yearIncome);
        }

        if (TextUtils.isEmpty(userInfo.data.house)) {
            tvHouse.setText("待完善");
            house = "";
        } else {
            house = userInfo.data.house;
            tvHouse.setText(house);
        }

        if (TextUtils.isEmpty(userInfo.data.car)) {
            tvCar.setText("待完善");
            car = "";
        } else {
            car = userInfo.data.car;
            tvCar.setText(car);
        }

        if (TextUtils.isEmpty(userInfo.data.social_goal)) {
            tvGoal.setText("待完善");
            goal = "";
        } else {
            goal = userInfo.data.social_goal;
            tvGoal.setText(goal);
        }

        if (TextUtils.isEmpty(userInfo.data.chat_style)) {
            tvStyle.setText("待完善");
            style = "";
        } else {
            style = userInfo.data.chat_style;
            tvStyle.setText(style);
        }
        // integrity is a fraction; multiplying by 100 and casting drops the remainder, so 0.756
        // shows as 75.
        editProgress.upDataProgress((int)(userInfo.data.integrity*100));

    }
    /**
     * Joins the labels with commas and drops the trailing one, so ["a","b"] gives "a,b"; an empty
     * list returns "" before deleteCharAt could be handed index -1.
     */
    private String showHobby(List<String> labels2) {
        if (labels2.size()==0){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String s:labels2){
            stringBuffer.append(s);
            stringBuffer.append(",");
        }
        String showContent = stringBuffer.deleteCharAt(
                stringBuffer.length()-1).toString();
        return showContent;
    }

    /**
     * Shows a one-column picker over eduList; on confirm the chosen entry goes into both tvEdu and
     * edu, and the save button is enabled.
     */
    private void showEduPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = eduList.size()>0? eduList.get(options1) : "";
                tvEdu.setText(content);
                edu = content;
                mHasValidText = true;
                checkSaveStatus();
            }
        })
                .setTitleText("")
                .setDividerColor(Color.parseColor("#D5D5D5"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitText(getResources().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .setTitleColor(Color.parseColor("#F5F5F5"))
                .setSubmitColor(Color.parseColor("#B060FD"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //Interval指针不居中对齐
                .isRestoreItem(true)
                .build();
        // One list means only options1 is used in the callback.
        pvOptions.setPicker(eduList);

        // Only runs when the library returns a dialog; it pins the picker container full width to
        // the bottom edge and sets the slide animation and a 30% dim behind it.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvOptions.show();

    }

    /**
     * Same pattern as the education picker, over heightList; setSelectOptions(30) preselects index
     * 30, which is "160" since the list starts at 130.
     */
    private void showHeightPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = heightList.size()>0? heightList.get(options1) : "";
                // Displays "160cm" while height keeps "160", the format setUserInfo produces from
                // the server value.
                tvHeight.setText(content+"cm");
                height = content;
                mHasValidText = true;
                checkSaveStatus();
            }
        })
                .setTitleText("")
                .setDividerColor(Color.parseColor("#D5D5D5"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitText(getResources().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setSelectOptions(30)
                .setOutSideCancelable(false)
                .setTitleColor(Color.parseColor("#F5F5F5"))
                .setSubmitColor(Color.parseColor("#B060FD"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //Interval指针不居中对齐
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(heightList);

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvOptions.show();

    }
    /**
     * Picker over the server-supplied workList; if that list is still empty, confirming stores an
     * empty work value.
     */
    private void showWorkPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = workList.size()>0? workList.get(options1) : "";
                tvWork.setText(content);
                work = content;
                mHasValidText = true;
                checkSaveStatus();
            }
        })
                .setTitleText("")
                .setDividerColor(Color.parseColor("#D5D5D5"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .setTitleColor(Color.parseColor("#F5F5F5"))
                .setSubmitColor(Color.parseColor("#B060FD"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //Interval指针不居中对齐
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(workList);

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvOptions.show();

    }

    /**
     * Two-level province and city picker built from the lists initJsonData fills; confirming
     * stores the province name and the city name separately.
     */
    private void showHomePickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "";
                // option2 indexes the city list of the chosen province, so both indices are needed
                // to find the city.
                String tx2 =  options2Items.get(options1).get(option2);
                tvHome.setText(tx+" "+tx2);
                home =  tx2;
                province = tx;
                mHasValidText = true;
                checkSaveStatus();
            }
        })
                .setDividerColor(Color.parseColor("#D5D5D5"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitText(getResources().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                    .setTitleColor(Color.parseColor("#F5F5F5"))
                    .setSubmitColor(Color.parseColor("#B060FD"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .setBgColor(Color.WHITE)
                .isCenterLabel(false) //Interval指针不居中对齐
                .isRestoreItem(true)
                .build();
        // Only the province and city levels are given to the picker; options3Items is not shown.
        pvOptions.setPicker(options1Items, options2Items);//省市二级选择器
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvOptions.show();
    }

    /**
     * 生日选择器
     */
    private void changeBirthday() {
        /**对日历类操作*/
        Calendar selectedDate = Calendar.getInstance();
        // Selectable range runs from 80 years before today to 18 years before today, with the
        // initial position at the later bound.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.add(Calendar.YEAR, -80);//起始时间设定,以当前时间为参照,当前时间减80岁

        endDate.add(Calendar.YEAR, -18);//结束时间设定,以当前时间为参照,当前时间减18岁
        selectedDate.add(Calendar.YEAR, -18);//当前时间设定,以当前时间为参照,当前时间减18岁

       // If the age label holds a date in yyyy-MM-dd form the picker opens on it; the placeholder
       // text gives no date and the default stays in place.
       Date date = DateUtils.getStrToDate(tvAge.getText().toString().trim(),"yyyy-MM-dd");
       if(date!=null){
           selectedDate.setTime(date);
       }

        pvTime = new TimePickerBuilder(EditProfileActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The age test compares calendar years only, so any date in the year exactly 18
                // years back passes regardless of month and day.
                Calendar curDate = Calendar.getInstance();
                Calendar selectDate = Calendar.getInstance();

                selectDate.setTime(date);
                int selectDateYear = selectDate.get(Calendar.YEAR);
                int curDateYear = curDate.get(Calendar.YEAR);
                int differ = curDateYear-selectDateYear;
                // A rejected pick shows a toast and leaves both tvAge and birthday unchanged.
                if(differ<18){
                    ToastUtils.show(EditProfileActivity.this, "年龄必须大于18岁" );
                }else {
                    tvAge.setText(getTime(date));
                    birthday = getTime(date);
                }

                // Runs after either branch, so the save button is enabled even after a rejected
                // pick.
                mHasValidText = true;
                checkSaveStatus();
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                    .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#F5F5F5"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#B060FD"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                    .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // This builder sets isDialog(true), so the bottom-sheet styling below applies to the
        // birthday picker.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }



    /**
     * Shared single-column picker: the chosen entry is written to textView and to the field chosen
     * by type, 1 marital status, 2 income, 3 house, 4 car, 5 goal, 6 chat style; any other type
     * updates only the label. Example: the car row passes carList, tvCar and 4.
     */
    private void showPickerView(List<String> list, TextView textView, int type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = list.size() > 0 ? list.get(options1) : "";
                textView.setText(content);
                switch (type){
                    case 1:
                        maritalStatus = content;
                        break;
                    case 2:
                        yearIncome = content;
                        break;
                    case 3:
                        house = content;
                        break;
                    case 4:
                        car = content;
                        break;
                    case 5:
                        goal = content;
                        break;
                    case 6:
                        style = content;
                        break;
                }
                mHasValidText = true;
                checkSaveStatus();
            }
        })
                .setTitleText("")
                .setDividerColor(Color.parseColor("#D5D5D5"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .setTitleColor(Color.parseColor("#F5F5F5"))
                .setSubmitColor(Color.parseColor("#B060FD"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //Interval指针不居中对齐
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(list);

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvOptions.show();

    }

    /**
     * Formats as yyyy-MM-dd, the same pattern changeBirthday parses back from tvAge;
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    private String getTime(Date date){
        SimpleDateFormat format = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * 获取省市区数据
     */
    private void initJsonData() {
        // Reads the bundled province.json through GetJsonDataUtil and turns it into the three
        // picker levels.
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For province i it gathers city names into one list and each city's area names into a
        // nested list, so options2Items and options3Items stay index-aligned with options1Items.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Area names are copied into a fresh list rather than sharing the bean's list.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Parses a JSON array element by element with Gson into JsonBean objects. On any exception,
     * including a string that is not a JSON array, it posts MSG_LOAD_FAILED and returns the
     * entries parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);

            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Avatar URL passed to saveInfo: the server's value from setUserInfo, replaced only by an
     * upload that passed imageAuth.
     */
    private String avatarOssUrl = "";


    /**
     * Comma-joined hobby names sent to saveInfo, set from the server list or from the hobby
     * screen's result.
     */
    private String hobbyList ="";
    private String province = "";
    /**
     * True when the form has unsaved edits; checkSaveStatus turns it into the save button's
     * enabled state.
     */
    private boolean mHasValidText = false;
    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after a previous one, so a double tap cannot open two
        // pickers or send two saves.
        if(ViewExt.isFastClick(v)) return;
        int id = v.getId();
        if (id == R.id.rl_home) {
            showHomePickerView();
        } else if (id == R.id.rl_age) {
            changeBirthday();
        } else if (id == R.id.rl_edu) {
            showEduPickerView();
        } else if (id == R.id.rl_work) {
            showWorkPickerView();
        } else if (id == R.id.rl_height) {
            showHeightPickerView();
        } else if (id == R.id.iv_publish_back) {
            finish();
        } else if (id == R.id.rl_hobby) {
            startActivity(new Intent(this,HobbySelectActivity.class));
        } else if (id == R.id.layout_hobby_flow) {
            startActivity(new Intent(this,HobbySelectActivity.class));
        } else if (id == R.id.iv_photo) {//选择头像
            showPicSelector();
        } else if (id == R.id.tv_dynamic_save) {
            // The bio is trimmed and has every newline removed before saving, so "hi\nthere" is
            // sent as "hithere".
            String savemsg = etMsg.getText().toString().trim();
            savemsg = savemsg.replace("\n","");
            etMsg.clearFocus();
            // The city is read from its label because this screen has no city picker, and the
            // nickname is read live from the field; the other values come from the working fields
            // kept by the pickers.
            editProfileViewModel.saveInfo(avatarOssUrl,etNick.getText().toString().trim(),province,tvCity.getText().toString(),home,work,birthday,edu,hobbyList,height,savemsg,maritalStatus,yearIncome,house,car,goal,style);
        } else if (id == R.id.ivVoiceIcon) {
            // With a recorded voice the icon toggles playback through the shared player and shows
            // pause while playing; the completion listener restores the play icon. Without a
            // voice, tapping it opens the recording screen.
            if (userInfo.data.user_info != null && !TextUtils.isEmpty(userInfo.data.user_info.getVoice())) {
                PLog.e("Record ","PlayStatus: "+EaseChatRowVoicePlayer.getInstance(getApplicationContext()).isPlaying());
                if (EaseChatRowVoicePlayer.getInstance(getApplicationContext()).isPlaying()) {
                    EaseChatRowVoicePlayer.getInstance(getApplicationContext()).stop();
                    ivVoiceIcon.setImageResource(R.drawable.ic_profile_voice_play);
                } else {
                    ivVoiceIcon.setImageResource(R.drawable.ic_profile_voice_pause);
                    EaseChatRowVoicePlayer.getInstance(getApplicationContext()).play(userInfo.data.user_info.getVoice(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivVoiceIcon.setImageResource(R.drawable.ic_profile_voice_play);
                        }
                    });
                }
            } else {
                startActivity(new Intent(this, RecordProfileVoiceActivity.class));
            }
        } else if (id == R.id.voiceLayout) {
            startActivity(new Intent(this, RecordProfileVoiceActivity.class));
        } else if (id == R.id.tv_id) {
            // Copies the displayed user id to the clipboard.
            ExtUtils.copyText(this,tvId.getText().toString());
        } else if (id == R.id.rl_marital_status) {
            showPickerView(maritalStatusList,tvMaritalStatus,1);
        } else if (id == R.id.rl_year_income) {
            showPickerView(yearIncomeList,tvYearIncome,2);
        } else if (id == R.id.rl_house) {
            showPickerView(houseList,tvHouse,3);
        } else if (id == R.id.rl_car) {
            showPickerView(carList,tvCar,4);
        } else if (id == R.id.rl_goal) {
            showPickerView(goalList,tvGoal,5);
        } else if (id == R.id.rl_style) {
            showPickerView(styleList,tvStyle,6);
        } else if (id == R.id.tvGoAuth) {
            //跳转到身份认证界面
            startActivity(new Intent(this,AuthActivity.class));
        }
    }


    /**
     * Asks the picture selector for a single image; an empty or null result does nothing,
     * otherwise the first item's path is uploaded.
     */
    private void showPicSelector() {

        PictureManager.showOptionDialog(this, 1, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.size() < 1) {
                    return;
                }
                String imgPath = result.get(0).getAvailablePath();
                uploadImg(imgPath);
                // The loading dialog stays up until either the upload fails or the imageAuth
                // observer gets its reply.
                showDialogLoading();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 上传本地头像图片
     * @param localPath 本地路径
     */
    private void uploadImg(String localPath) {
        // Uploads under the "userAvatar" key; on success the full URL is held in ossFullPath and
        // sent for review, and the avatar only changes once that review reply arrives.
        OssUploadManager.getInstance().uploadFile(this,localPath,"userAvatar", new UploadListener() {
            @Override
            public void onSuccess(String localPath, String fullPath, String suffix) {
                ossFullPath = fullPath;
                editProfileViewModel.imageAuth(ossFullPath);
            }

            @Override
            public void onFail(String localPath, String desc) {

                dismissDialogLoading();
                // Shows the failure description, or the no-network string when the description is
                // empty.
                ToastUtils.show(EditProfileActivity.this,TextUtils.isEmpty(desc)?getString(R.string.no_net):desc);
            }

            @Override
            public void onProgress(float progress,String key) {
            }
        });
    }

    /**
     * 裁剪图片
     */
    private void crop(String path) {
        // Writes the crop result into the DCIM folder under a name taken from the current time in
        // milliseconds, cropping square and capping the output at 1000 by 1000 pixels; an empty
        // source path returns before UCrop starts.
        File fileRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Uri uriImage = Uri.fromFile(new File(fileRoot, System.currentTimeMillis() + ".jpg"));
        if(TextUtils.isEmpty(path)){
            return;
        }
        Uri uriSrc =Uri.fromFile(new File(path));
        UCrop.of(uriSrc, uriImage)
                .withAspectRatio(1, 1).withMaxResultSize(1000,1000)
                .start(this);
    }

    /**
     * Clears the chip area and adds one chip per label; the flow layout is made visible even when
     * the list is empty.
     */
    public void refreshHobby(List<String> labels1) {
        mFlowLayout.removeAllViews();
        if (labels1.size() != 0) {
            for (String label : labels1) {
                TextView tvContent = buildLabel(label);
                mFlowLayout.addView(tvContent);
            }
        }
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one hobby chip: single line, at most 16 ems wide, cut with an ellipsis at the end,
     * with 10 by 5 padding from the dimension resources.
     */
    private TextView buildLabel(String s) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setMaxEms(16);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10),getResources().getDimensionPixelSize(R.dimen.dp_5),getResources().getDimensionPixelSize(R.dimen.dp_10),getResources().getDimensionPixelSize(R.dimen.dp_5));
        tv.setBackgroundResource(R.drawable.hobby_item_bg);
        // Setting a click listener makes the chip clickable, so a tap on a chip is consumed there
        // and does not reach mFlowLayout's own listener.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewExt.isFastClick(v)) return;
            }
        });
        return tv;
    }

    /**
     * Returns the view model scoped to the given activity, so repeated calls during that
     * activity's life get the same instance.
     */
    public static EditProfileViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(EditProfileViewModel.class);
    }

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16062;

    /**
     * Keeps the save button's enabled state and background in step with mHasValidText.
     */
    private void checkSaveStatus(){
        if(mHasValidText){
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.dynamic_public_button_bg_shape);
        }else {
            tvSave.setBackgroundResource(R.drawable.bg_button_dynamic_public);
            tvSave.setEnabled(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops voice playback when the screen is no longer visible.
        if(EaseChatRowVoicePlayer.getInstance(this).isPlaying()){
            EaseChatRowVoicePlayer.getInstance(this).stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the verification row when either the identity check or the real-person check is
        // missing; it runs on each resume, including the return from AuthActivity.
        if (!DataBus.instance().IsAuth() || !DataBus.instance().IsRealAuth()) {
            llAuth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops, then releases, the shared voice player when the activity is destroyed.
        EaseChatRowVoicePlayer.getInstance(this).stop();
        EaseChatRowVoicePlayer.getInstance(this).release();
    }
}
