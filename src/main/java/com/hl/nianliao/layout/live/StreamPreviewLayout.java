/*
 * Pre-broadcast screen where the host sets a cover picture and a title, opens the beauty panel,
 * switches the camera, and starts or closes the room. It talks to the rest of the screen only
 * through the activity-scoped StreamControlViewModel. Construction first inflates the layout and
 * wires the clicks, then seeds livePic with the account avatar and isLive with false before it
 * starts observing. Starting writes the trimmed title to liveTitle and 1 to startLive; once isLive
 * turns true the layout hides and isShowControl stops toggling it. Changing the cover runs album
 * pick, OSS upload, then an image-auth request, and only a successful auth changes the preview and
 * livePic.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.ActivityResult;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.activity.AgentWebActivity;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import java.util.ArrayList;

public class StreamPreviewLayout extends RelativeLayout implements View.OnClickListener {

    private LinearLayout llPreSetting;  //直播布局
    private RelativeLayout rlMasterPlayPic;
    private Button btnStartLive;
    private ImageView ivPreClose;   //关闭按钮
    private RoundedImageView rlMasterPic;
    private EditText etTitle;

    private TextView tvPreBeauty, tvPreSwitch, tvPreShare ,tvAgree;
    protected static final int PICK_IMAGE_REQUEST_CODE = 0x111;
    private Context mContext;
    private StreamControlViewModel streamControlViewModel;

    public StreamPreviewLayout(Context context) {
        this(context, null);
    }

    public StreamPreviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // The context must be both a LifecycleOwner and a FragmentActivity, or the casts here and
        // in initListener throw.
        initListener((LifecycleOwner) context);
    }

    private void initListener(LifecycleOwner lifecycleOwner) {
        streamControlViewModel = obtainStreamControlViewModel((FragmentActivity) mContext);
        // livePic holds the account avatar until a chosen cover passes upload and auth.
        streamControlViewModel.livePic.setValue(DataBus.instance().getAvatar());
        // Seeding false keeps isLive non-null, which isShowControl needs because it unboxes
        // isLive.getValue() directly.
        streamControlViewModel.isLive.setValue(false);

        // While the beauty panel is shown, this preview is hidden; it reappears when the panel
        // closes, unless the stream is already live.
        streamControlViewModel.isShowBeauty.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                isShowControl(state);
            }
        });

        streamControlViewModel.ActivityResultEvent.observe(lifecycleOwner, new Observer<ActivityResult>() {
            @Override
            public void onChanged(ActivityResult event) {
                onActivityResult_2(event.requestCode, event.resultCode, event.data);
            }
        });

        // Only true acts here; setting false never re-shows the layout on its own.
        streamControlViewModel.isLive.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                if (state == true) {
                    StreamPreviewLayout.this.setVisibility(GONE);
                }
            }
        });
    }

    private void initView() {
        inflate(getContext(), R.layout.stream_layout_preview, this);
        llPreSetting = (LinearLayout) findViewById(R.id.ll_pre_setting);
        rlMasterPlayPic = (RelativeLayout) findViewById(R.id.rl_master_play_pic);
        btnStartLive = (Button) findViewById(R.id.btn_start_live);
        tvPreBeauty = (TextView) findViewById(R.id.tv_pre_beauty);
        tvPreSwitch = (TextView) findViewById(R.id.tv_pre_switch);
        tvPreShare = (TextView) findViewById(R.id.tv_pre_share);
        rlMasterPic = (RoundedImageView) findViewById(R.id.rl_master_pic);
        ivPreClose = (ImageView) findViewById(R.id.iv_pre_close);
        etTitle = (EditText) findViewById(R.id.et_master_play_name);
        tvAgree = (TextView) findViewById(R.id.tv_agree);

        tvPreBeauty.setOnClickListener(this);
        tvPreSwitch.setOnClickListener(this);
        tvPreShare.setOnClickListener(this);
        btnStartLive.setOnClickListener(this);
        rlMasterPic.setOnClickListener(this);
        ivPreClose.setOnClickListener(this);

       // Must run after findViewById, because initAgree writes into tvAgree.
       initAgree();

        // The avatar is the default cover until the user uploads another picture.
        Glide.with(getContext()).load(DataBus.instance().getAvatar()).apply(new RequestOptions().dontAnimate()).into(rlMasterPic);
        // The title field starts as the nickname followed by a fixed suffix, and the user may edit
        // it before starting.
        etTitle.setText(DataBus.instance().getNickName() + "的直播");


    }

    /**
     * Returns at once when live, so after going live a beauty toggle can no longer bring the
     * preview back.
     */
    public void isShowControl(boolean isShow) {
        if (streamControlViewModel.isLive.getValue())
            return;
        if (isShow) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_pre_beauty) {
            streamControlViewModel.isShowBeauty.setValue(true);
        } else if (i == R.id.tv_pre_switch) {
            AgoraManager.instance().switchCamra();
        } else if (i == R.id.rl_master_pic) {
            requestPermission();
        } else if (i == R.id.btn_start_live) {
            // The title is trimmed, and an empty title is passed on unchanged; this view does no
            // check on it.
            streamControlViewModel.liveTitle.setValue(etTitle.getText().toString().trim());
            streamControlViewModel.startLive.setValue(1);
        } else if (i == R.id.iv_pre_close) {
            // Posts null as the value, so observers of closeRoom must act on the event itself and
            // not read its payload.
            streamControlViewModel.closeRoom.setValue(null);
        }
    }

    /**
     * Despite its name, this opens the image album. On cancel, or on an empty result, nothing
     * uploads and no loading dialog appears.
     */
    private void requestPermission() {
        PictureManager.openAlbumOfImg(getContext(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.size() < 1) return;
                String path = result.get(0).getAvailablePath();
                uploadIcon(path);
                // The dialog shown here is dismissed on upload failure, auth failure or auth
                // success, so every path of the chain closes it.
                TransferLoadingUtil.showDialogLoading(mContext);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    private void uploadIcon(String filePath) {
        // Upload is only the first step; a successful upload hands the returned URL to authImage,
        // and the cover is applied only after that.
        OssUploadManager.getInstance().uploadFile(mContext, filePath, "host", new UploadListener() {
            @Override
            public void onSuccess(String objectKey, final String url, String buket) {
                authImage(url);
            }

            @Override
            public void onFail(String orderId, String errorInfo) {
                // After a failed upload, livePic and the preview keep their previous cover.
                Toast.makeText(mContext, orderId, Toast.LENGTH_SHORT).show();
                TransferLoadingUtil.dismissDialogLoading(mContext);
            }

            @Override
            public void onProgress(float progress, String name) {

            }
        });
    }

    /**
     * Only a successful auth shows the new URL in the preview and writes it to livePic; a failed
     * auth shows the server message and leaves the old cover in place.
     */
    private void authImage(final String url) {
        MineBiz.getInstance().imageAuth(url, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String msg, BaseModel data) {
                Glide.with(getContext()).load(url).apply(new RequestOptions().dontAnimate())
                        .into(rlMasterPic);
                streamControlViewModel.livePic.setValue(url);
                TransferLoadingUtil.dismissDialogLoading(mContext);
            }

            @Override
            public void onFailure(String errorCode, String errorHead, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                TransferLoadingUtil.dismissDialogLoading(mContext);
            }

        });
    }


    /**
     * Scoped to the activity, so every view in the same activity that asks for
     * StreamControlViewModel gets this same instance.
     */
    private static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }

    private void onActivityResult_2(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Builds the consent line and makes only the bracketed agreement name tappable, which opens
     * the agreement page in AgentWebActivity.
     */
    private void initAgree() {
        String agreeHelp = "开始直播代表您已阅读并同意《念聊直播协议》";
        // The 8 used below is the character length of this bracketed name. The prefix before it is
        // 13 characters, so the index is 13 and the span covers 13 to 21, the end of the
        // 21-character string.
        int differencIndex = agreeHelp.indexOf("《念聊直播协议》");

        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(agreeHelp);

        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgentWebActivity.go(getContext(), "https://h5.agreement.example/#/agreement?name=live_agreement", "直播协议", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.WHITE);
            }
        }, differencIndex, differencIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgree.setText(spanableInfo);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
