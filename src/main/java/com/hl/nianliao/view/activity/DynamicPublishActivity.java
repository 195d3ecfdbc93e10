/*
 * Lets the user compose a post from text plus either images or a video, then uploads the media and
 * submits the post. mImageList backs the three-column grid and holds the chosen media plus an
 * empty-url placeholder entry that opens the picker; getPicNum counts only entries with a url.
 * Publishing starts in uploadData. Each image upload callback calls _publishDynamic, which submits
 * only once allUploadSuccess holds. A video is handed to UploadService with a floating progress
 * view, and the screen then closes. The view model's publishLiveData reports the server reply, and
 * the visibility choice comes back from DynamicPermissionActivity over the event bus.
 */
package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.PublishInfo;
import com.hl.nianliao.oss.FileUploadListener;
import com.hl.nianliao.oss.OssFileUploadManager;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.KeyBoardUtils;
import com.hl.nianliao.utils.Md5Utils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.utils.pictureselector.PictureManager;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.adapter.DynamicPublishAdapter;
import com.hl.nianliao.view.viewmodel.DynamicPublishViewModel;
import com.hl.nianliao.view.widget.upload.UploadService;
import com.hl.nianliao.view.widget.upload.UploadView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.limbo.floatwindow.FloatWindow;
import com.limbo.floatwindow.draggable.MovingDraggable;
import com.limbo.floatwindow.draggable.VerticalMovingDraggable;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DynamicPublishActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "DynamicPublishActivity";
    private EditText mEdMsg;
    private RecyclerView mRecyclerView;
    private DynamicPublishAdapter mAdapter;
    private TextView mTvDynamicPublish;
    protected static final int CAMERA_REQ_CODE = 0x1101;//调用相机权限
    protected static final int PICK_IMAGE_REQUEST_CODE = 0x110;//调用相册
    public static final int DEFAULT_SETTINGS_REQ_CODE = 0x3EBD;//跳转appsettings代码
    private DynamicPublishViewModel mViewModel;
    private int mPreSize;

    private TextView tvDynamicSet;

    /**
     * Backs the adapter directly, so each change here must be followed by an adapter notify call.
     * An entry with an empty url is the add-button placeholder, and the media entries always sit
     * before it.
     */
    ArrayList<PublishInfo> mImageList = new ArrayList<>(10);

    private String mContent;
    public static final int MAX_IMGS = 9;

    /**
     * Set only in afterTextChanged and the sole input to checkPublishTvStatus, so chosen media
     * alone never enables the publish button.
     */
    protected boolean mHasValidText = false;
    /**
     * 内容长度限制
     */
    protected int CONTENT_LENGTH_LIMIT = 500;

    /**
     * Visibility code sent with the post. "0", "1" and "2" map to the labels in setPermission, and
     * the value is replaced by whatever arrives on the event bus.
     */
    private String setType = "0";

    protected static final int VIDEO_EDIT_REQ_CODE = 0x1102;
    /**
     * 已选择的媒体文件类型
     * 0 图片 1 视频
     */
    public int selectMediaType = -1;
    /**
     * Picker-reported duration of the chosen video, captured on the first pick. It is sent as a
     * string to UploadService and as videoZips in the post.
     */
    private long videoDuration=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        initView();
    }

    private void initView() {
        mEdMsg = findViewById(R.id.ed_msg);
        mRecyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new DynamicPublishAdapter(this, R.layout.layout_album_publish_image, mImageList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    mImageList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    //显示发布按钮状态
                    checkPublishTvStatus();
                    // Restores the placeholder when uploadPicsFromAlbum left none. With nine
                    // images the list is full and has no placeholder, so deleting one leaves 8
                    // (MAX_IMGS - 1) and the placeholder returns. A video selection never has one,
                    // so any delete re-adds it.
                    if (getPicNum()==MAX_IMGS-1||selectMediaType==1){
                        mImageList.add(new PublishInfo("", 0, ""));
                        mAdapter.setNewData(mImageList);
                    }
                    // One entry left after the step above means only the placeholder remains, so
                    // the media type is reset to -1 and the next pick may choose images or a
                    // video.
                    if (mImageList.size()==1){
                        selectMediaType=-1;
                    }
                } else if (id == R.id.ll_error) {
                    // Resets the failed item to NONE and redraws it before re-uploading it through
                    // the same path uploadData uses.
                    mImageList.get(position).status = PublishInfo.NONE;
                    mAdapter.notifyItemChanged(position);
                    PublishInfo publishInfo = mImageList.get(position);
                    uploadPicInfo(publishInfo);
                } else if (id == R.id.iv_edit_video) {

                } else if (id == R.id.ll_add) {
                    String url = mImageList.get(position).url;
                    PLog.e(TAG, url);
                    // Only the placeholder opens the picker; taps on real media do nothing here.
                    if (TextUtils.isEmpty(url)) {
                        showSelectPicDialog();
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.iv_publish_back).setOnClickListener(this);
        findViewById(R.id.rl_dynamic_set).setOnClickListener(this);
        tvDynamicSet = findViewById(R.id.tv_dynamic_set);

        mTvDynamicPublish = findViewById(R.id.tv_dynamic_publish);
        mTvDynamicPublish.setOnClickListener(this);
        // Starts disabled; only checkPublishTvStatus enables it, once valid text exists.
        mTvDynamicPublish.setEnabled(false);

        mEdMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEdMsg.requestFocus();
                // Returning false lets the EditText still handle the touch itself after taking
                // focus.
                return false;
            }
        });
        mEdMsg.addTextChangedListener(getTextChangeListener());


        mViewModel = obtainStreamViewModel(DynamicPublishActivity.this);
        // Receives the reply to publishDynamic. errCode 1 shows the pending-review toast and
        // closes the screen; any other code shows errMsg and keeps the screen open so publishing
        // can be retried.
        mViewModel.publishLiveData.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                if (getPicNum() == 0) {
                    selectMediaType=-1;
                }
                dismissDialogLoading();
                if (baseModel.errCode == 1) {
                    Toast.makeText(DynamicPublishActivity.this, "发布成功,审核通过后将会显示", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(DynamicPublishActivity.this, baseModel.errMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Seeds the placeholder so the grid shows an add cell before anything is picked.
        if (mImageList.size() == 0) {
            mImageList.add(new PublishInfo("", 0, ""));
        }
        mAdapter.setNewData(mImageList);

        setPermission();

        // DynamicPermissionActivity is started with the current setType. The choice comes back on
        // this event-bus key rather than through an activity result, and its toString becomes the
        // new setType.
        LiveEventBus.get("dyanmic_permission").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                setType = o.toString();
                setPermission();
            }
        });

    }

    /**
     * A code other than the three known ones leaves the previous label unchanged.
     */
    private void setPermission() {
        if (setType.equals("0")) {
            tvDynamicSet.setText("公开");
        } else if (setType.equals("1")) {
            tvDynamicSet.setText("仅关注的人可见");
        } else if (setType.equals("2")) {
            tvDynamicSet.setText("仅自己可见");
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (mEdMsg != null) {
            mEdMsg.requestFocus();
            mEdMsg.setFocusable(true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.hiddenSoftInput(mEdMsg);
    }

    @Override
    public void onClick(View v) {
        // Drops the click when ViewExt.isFastClick reports a rapid repeat, so one publish tap
        // cannot start uploads twice.
        if (ViewExt.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_dynamic_publish) {
            uploadData();
        } else if (id == R.id.iv_publish_back) {
            finish();
        } else if (id == R.id.rl_dynamic_set) {
            Intent intent = new Intent(DynamicPublishActivity.this, DynamicPermissionActivity.class);
            intent.putExtra("type", setType);
            startActivity(intent);
        }
    }

    protected TextWatcher getTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mContent = s.toString();
                // Length is counted on the untrimmed text, but emptiness is judged on the trimmed
                // text. For example, 501 characters, or only spaces, both make mHasValidText
                // false.
                int currentContentLength = mContent.length();

                if (currentContentLength > CONTENT_LENGTH_LIMIT) {
                    SpannableString spanString = new SpannableString(currentContentLength + "/" + CONTENT_LENGTH_LIMIT);
                    String currentLength = "" + currentContentLength;
                    spanString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, currentLength.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                if (mContent.trim().length() != 0 && currentContentLength <= CONTENT_LENGTH_LIMIT) {
                    mHasValidText = true;
                } else {
                    mHasValidText = false;
                }

                checkPublishTvStatus();
            }
        };
    }

    /**
     * Switches both the enabled state and the background together. It is called after text edits,
     * media deletes and picks.
     */
    private void checkPublishTvStatus() {
        if (mHasValidText) {
            mTvDynamicPublish.setEnabled(true);
            mTvDynamicPublish.setBackgroundResource(R.drawable.dynamic_public_button_bg_shape);
        } else {
            mTvDynamicPublish.setBackgroundResource(R.drawable.bg_button_dynamic_public);
            mTvDynamicPublish.setEnabled(false);
        }
    }

    private void showSelectPicDialog() {
        if (selectMediaType==0){
            // Once images are chosen the picker is restricted to images; otherwise the mixed
            // gallery opens. The allowance is MAX_IMGS minus the chosen count, so 4 chosen images
            // allow 5 more.
            PictureManager.openAlbumOfImg(DynamicPublishActivity.this, MAX_IMGS - getPicNum(), callback);

        }else {
            PictureManager.openGalleryOfDynamic(DynamicPublishActivity.this, MAX_IMGS - getPicNum(), callback);
        }
    }


    /**
     * Scoped to the activity through ViewModelProviders, so the same instance survives
     * configuration changes.
     */
    public static DynamicPublishViewModel obtainStreamViewModel(FragmentActivity activity) {
        //使用ViewModelProviders工具类，将自动关联Activity
        return ViewModelProviders.of(activity).get(DynamicPublishViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads nothing itself. It strips placeholders, appends the picked media as PublishInfo
     * entries and then re-adds one placeholder for image selections. A null or empty list leaves
     * everything unchanged.
     */
    private void uploadPicsFromAlbum(ArrayList<LocalMedia> list) {
        mPreSize = mImageList.size();
        if (list != null && list.size() > 0) {
            if (mPreSize == 1) {
                // A lone entry with an empty url is the placeholder, so the list is emptied before
                // the new media go in.
                if (mImageList.get(0).url.equals("")) {
                    mImageList.clear();
                }
            } else if (mPreSize > 1) {
                for (int i = 0; i < mImageList.size(); i++) {
                    if (mImageList.get(i).url.equals("")) {
                        mImageList.remove(i);
                    }
                }
            }

            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = list.get(i);
                if (localMedia != null) {
                    // content:// 等 URI 形式时改用真实路径
                    String realPath = localMedia.getAvailablePath();
                    if (realPath.contains("://")) {
                        realPath = localMedia.getRealPath();
                    }
                    if (realPath != null) {
                        PLog.e(TAG, realPath);
                        // Type 1 marks a video and 0 an image. The tag is the current milliseconds
                        // followed by the MD5 of the path; upload callbacks match entries by this
                        // tag.
                        PublishInfo publishInfo = new PublishInfo(realPath, PictureMimeType.isHasVideo(localMedia.getMimeType()) ? 1 : 0,  System.currentTimeMillis() + Md5Utils.getMD5(realPath));
                        mImageList.add(publishInfo);
                    }
                }

            }
            // With 3 images the list becomes 3 entries plus the placeholder. At 9 images no
            // placeholder is added, and a video selection never gets one.
            if (selectMediaType==0&&mImageList.size() < MAX_IMGS) {
                mImageList.add(new PublishInfo("", 0, ""));
            }
            mAdapter.notifyDataSetChanged();
            checkPublishTvStatus();
        }
    }

    private OnResultCallbackListener<LocalMedia> callback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Only the first pick, while the type is -1, decides the media type for the whole
            // post, based on the first result's MIME type. Later picks keep it.
            if (selectMediaType==-1&&result!=null&&result.size()>0){
                LocalMedia localMedia = result.get(0);
                if (PictureMimeType.isHasVideo(localMedia.getMimeType())){
                    videoDuration=localMedia.getDuration();
                    selectMediaType = 1;
                }else {
                    selectMediaType = 0;
                }
            }
            uploadPicsFromAlbum(result);
        }

        @Override
        public void onCancel() {
        }
    };


    private void uploadData() {
        showDialogLoading();
        // With no media the post goes out at once as a text post of type 0.
        if (getPicNum() == 0) {
            selectMediaType = 0;
            _publishDynamic();
        } else {
            int size = mImageList.size();
            boolean started = false;
            for (int i = 0; i < size; i++) {
                // Starts an upload for every entry still NONE or FAIL. If none needed starting,
                // _publishDynamic is called directly and still checks allUploadSuccess.
                if (mImageList.get(i).status == PublishInfo.NONE || mImageList.get(i).status == PublishInfo.FAIL) {
                    started = true;
                    uploadPicInfo(mImageList.get(i));
                }
            }
            if (!started) {
                _publishDynamic();
            }
        }
    }

    private void uploadPicInfo(PublishInfo publishInfo) {
        // A video is not uploaded here. Its text, path, duration and visibility go to
        // UploadService, a draggable floating UploadView shows its thumbnail, and the activity
        // finishes so the upload carries on without it.
        if (publishInfo.isVideoType()){
            PLog.e("UploadDynamic","startService");
            Intent intent = new Intent(this, UploadService.class);
            intent.putExtra("dynamicContent",mEdMsg.getText().toString().trim());
            intent.putExtra("videoPath",publishInfo.url);
            intent.putExtra("video_duration",String.valueOf(videoDuration));
            intent.putExtra("setType",setType);
            // From Android O the service must be started with startForegroundService, which
            // obliges it to call startForeground shortly afterwards.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            UploadView uploadView = new UploadView(this);
            uploadView.setImageThumb(publishInfo.url);
            FloatWindow
                    .init()
                    .setContentView(uploadView)
                    .setDraggable(new MovingDraggable())
                    .setDraggable(new VerticalMovingDraggable())
                    .setAbsoluteXY(AutoSizeUtils.dp2px(this,314), AutoSizeUtils.dp2px(this,180)); // 显示位置
            FloatWindow.getInstance().show(this);

            // Finishes on the main thread 500 ms later, after the floating view has been shown.
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500, TimeUnit.MILLISECONDS);

        }else {
            // Callbacks find entries by tag rather than by position, because deletes can shift
            // positions while an upload runs.
            OssUploadManager.getInstance().uploadDynamicFile(this, publishInfo.url, publishInfo.tag, new UploadListener() {

                @Override
                public void onProgress(float progress, String tag) {

                    int size = mImageList.size();
                    for (int i = 0; i < size; i++) {
                        if (mImageList.get(i).tag.equals(publishInfo.tag)) {
                            mImageList.get(i).fraction = progress;
                            mImageList.get(i).status = PublishInfo.LOADING;
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }

                @Override
                public void onSuccess(String objectKey, String avatarUrl, String tag) {
                    int size = mImageList.size();
                    for (int i = 0; i < size; i++) {
                        if (mImageList.get(i).tag.equals(tag)) {
                            mImageList.get(i).fraction = 1.0f;
                            mImageList.get(i).status = PublishInfo.SUCCESS;
                            // The returned URL becomes ossPath, which getPics later joins. Each
                            // success calls _publishDynamic, so the last upload to finish sends
                            // the post.
                            mImageList.get(i).ossPath = avatarUrl;
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    _publishDynamic();
                }

                @Override
                public void onFail(String objectKey, String tag) {

                    int size = mImageList.size();
                    for (int i = 0; i < size; i++) {
                        if (mImageList.get(i).tag.equals(tag)) {
                            mImageList.get(i).fraction = 0.0f;
                            // FAIL lets a later uploadData or an ll_error tap restart this item.
                            // The following _publishDynamic call dismisses the loading dialog.
                            mImageList.get(i).status = PublishInfo.FAIL;
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    _publishDynamic();
                }
            });
        }


    }

    private void uploadVideoFile(PublishInfo publishInfo) {
        OssFileUploadManager.getInstance().uploadVideoFile(this, "video", publishInfo.url, new FileUploadListener() {
            @Override
            public void onSuccess(String objectKey, String ossPath, String tag) {
                if (TextUtils.isEmpty(ossPath)){
                    dismissDialogLoading();
                    ToastUtils.show(DynamicPublishActivity.this,"视频上传失败");
                    return;
                }
                mImageList.get(0).fraction = 1.0f;
                mImageList.get(0).status = PublishInfo.SUCCESS;
                mImageList.get(0).ossPath = ossPath;
                mAdapter.notifyItemChanged(0);
                _publishDynamic();
            }

            @Override
            public void onFail(String objectKey,String json, String videoPath) {
                dismissDialogLoading();
                ToastUtils.show(DynamicPublishActivity.this,TextUtils.isEmpty(json)?"视频上传失败":json);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String tag) {

            }
        });
    }

    /**
     * 全部上传成功后发布动态
     */
    private void _publishDynamic() {
        // Dismisses the dialog first, so an incomplete round leaves none showing, then shows it
        // again for the request. For a video, the joined paths go as picZips and the duration as
        // videoZips, with pics empty; images go as pics with type 0.
        dismissDialogLoading();
        if (allUploadSuccess()) {
            String content = mEdMsg.getText().toString().trim();
            showDialogLoading();
            String pics;
            String picZips = "";
            String videoZips = "";
            String type = "1";
            if (selectMediaType==1){
                picZips = getPics();
                videoZips = String.valueOf(videoDuration);
                pics ="";
                type = "1";
            }else {
                pics = getPics();
                type = "0";
            }
            mViewModel.publishDynamic(type, content, pics,picZips,videoZips, setType);
        }
    }

    /**
     * 获取选中的图片数量
     */
    private int getPicNum() {
        // Counts entries with a non-empty url, so the placeholder is never counted.
        int count = 0;
        for (PublishInfo publishInfo : mImageList) {
            if (!publishInfo.url.equals("")) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取所有图片的服务器id字符串
     */
    private String getPics() {
        // Joins the ossPath of each entry that has one with commas and drops the trailing comma.
        // For example, two uploaded images give "a,b"; zero counted media returns "".
        int count = getPicNum();
        if (count == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (PublishInfo publishInfo : mImageList) {


            if (publishInfo.ossPath != null) {
                buffer.append(publishInfo.ossPath);
                buffer.append(",");
            }

        }


        return buffer.deleteCharAt(buffer.length() - 1).toString();
    }

    /**
     * 所有图片是否上传成功
     */
    private boolean allUploadSuccess() {
        // Checks only the first getPicNum entries by index, relying on media preceding the
        // placeholder. With two images and a placeholder, indices 0 and 1 must be SUCCESS. With no
        // media the loop does not run and the result is true.
        boolean b = false;
        int picNum = getPicNum();
        for (int i = 0; i < picNum; i++) {
            if (mImageList.get(i).status != PublishInfo.SUCCESS) {
                return b;
            }
        }
        b = true;
        return b;
    }
}
