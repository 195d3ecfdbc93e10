/*
 * Shows one video post in a feed as a thumbnail box sized to the video's orientation, and opens a
 * full-screen player when the click overlay is tapped. bindData downloads a snapshot frame on a
 * background thread only to read its dimensions, then posts back to the main thread. There
 * setImageSize picks a landscape, portrait or square box, resizes the image, preview and player
 * container together, and has Glide load the same snapshot into the thumbnail. The model stored by
 * bindData is shared by that posted callback and onClick, and a posted result is dropped if the
 * view has been rebound in the meantime.
 */
package com.hl.nianliao.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.player.VideoPlayerActivity;
import com.hl.nianliao.utils.DisplayUtil;
import com.hl.nianliao.view.widget.DynamicListPrepareView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 视频栏目
 */
public class VideoDynamicColumnLayout extends DynamicImageShowLayout implements View.OnClickListener {
    private SimpleDraweeView mSimpleDraweeView;
    private DynamicListPrepareView customPrepareView;
    /**
     * Box sizes in pixels, converted from dp in initView: portrait 173x230 dp, landscape 255x160
     * dp.
     */
    private int p_width;//竖屏
    private int p_height;
    private int l_width;
    private int l_height;
    private ImageView mThumb;
    private CardView playContainer;

    public VideoDynamicColumnLayout(Context context) {
        super(context);
        initView();
    }


    public VideoDynamicColumnLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoDynamicColumnLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoDynamicColumnLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // mBigPics is inherited; here it is sized for a single entry.
        mBigPics = new ArrayList<>(1);
        View view = View.inflate(getContext(), R.layout.layout_video_dynamic_image, this);
        mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv);
        customPrepareView = view.findViewById(R.id.prepare_view);
        playContainer = view.findViewById(R.id.player_container);
        view.findViewById(R.id.view_click).setOnClickListener(this);
        // The thumbnail ImageView sits inside the prepare view, so it is looked up there rather
        // than on this layout.
        mThumb = customPrepareView.findViewById(R.id.thumb);
        p_width = DisplayUtil.dipToPixels(getContext(),173f);
        p_height =  DisplayUtil.dipToPixels(getContext(),230F);
        l_width = DisplayUtil.dipToPixels(getContext(),255f);
        l_height =  DisplayUtil.dipToPixels(getContext(),160F);
        mSimpleDraweeView.setOnClickListener(this);
        playContainer.setOnClickListener(this);
    }

    @Override
    public void bindData(DynamicModel.DataBean.ItemBean mModel) {
        // Stored before the thread starts so the posted callback can compare against it.
        this.mModel = mModel;
        // Fetch the video snapshot off the main thread, then size the views on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network read, so it must stay off the main thread; it yields null on
                // any failure.
                Bitmap bmp=GetImageInputStream(mModel.video + "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto");
                mainHandler.post(() -> {
                    // If bindData ran again, for example on a recycled row, before this download
                    // finished, the field now holds a different model. The stale size is then
                    // dropped so an older result cannot resize the view for a newer post.
                    if (VideoDynamicColumnLayout.this.mModel != mModel) {
                        return;
                    }
                    if (bmp != null){
                        setImageSize(bmp.getWidth(), bmp.getHeight());
                    }else {
                        // Fallback when the snapshot could not be fetched or decoded: a 150x200 dp
                        // pair, which setImageSize treats as portrait and replaces with the
                        // 173x230 dp box.
                        setImageSize(DisplayUtil.dipToPixels(getContext(),150f), DisplayUtil.dipToPixels(getContext(),200f));
                    }
                });

            }
        }).start();

    }

    @Override
    public void bindData(DynamicModel.DataBean.ItemBean mModel, int screenWidth) {
        bindData(mModel);
    }

    /**
     * Bound to the main looper so layout changes requested from the download thread run on the UI
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    public void setImageSize(int width, int height) {
        int imageWidth = 0, imageHeight = 0;
        // Only the orientation of the input matters, not its size: a 1920x1080 frame gets the
        // landscape box and a 720x1280 frame the portrait box. Zero or negative input leaves both
        // sizes at 0.
        if (width > 0 && height > 0) {
            if (width > height){
                imageWidth = l_width;
                imageHeight = l_height;
            }else if (width < height){
                imageWidth = p_width;
                imageHeight = p_height;
            }else {
                // A square frame uses the landscape height for both sides, 160x160 dp.
                imageWidth =  l_height;
                imageHeight = l_height;
            }
        }
        ViewGroup.LayoutParams vl = mSimpleDraweeView.getLayoutParams();
        vl.width = imageWidth;
        vl.height = imageHeight;
        mSimpleDraweeView.setLayoutParams(vl);
        // The prepare view gets fresh FrameLayout params, while the image and the player container
        // share one params object, so both take the same width and height.
        customPrepareView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
        playContainer.setLayoutParams(vl);
        // Skips the load when the activity is finishing or destroyed, because Glide rejects a
        // destroyed activity.
        if (isValidContextForGlide(getContext())) {
            Glide.with(getContext()).load(mModel.video + "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto").placeholder(android.R.color.darker_gray).into(mThumb);
        }
    }

    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        // Contexts that are not activities, such as an application context, are accepted.
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_click) {
            Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
            // Hands the raw video URL, without the snapshot query, to the player under the "path"
            // extra.
            intent.putExtra("path", mModel.video);
            getContext().startActivity(intent);
        }
    }


    /**
     * Downloads the URL and decodes it into a Bitmap. It returns null if connecting, reading or
     * decoding fails, and exceptions are printed rather than thrown. Only the connect timeout is
     * set, at 6 seconds.
     */
    public static Bitmap GetImageInputStream(String imageurl){
        URL url;
        HttpURLConnection connection;
        Bitmap bitmap=null;
        try {
            url = new URL(imageurl);
            connection=(HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream=connection.getInputStream();
            bitmap= BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }
}
