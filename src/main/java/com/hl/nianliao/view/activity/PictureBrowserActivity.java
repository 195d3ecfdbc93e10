/*
 * Shows a set of image URLs as a swipeable pager with a "current / total" counter. The launching
 * intent's type decides where the list comes from and which buttons appear, partly by comparing
 * the intent uid with the logged-in uid from DataBus. The list may be cover PhotoBeans, an empty
 * list for the private album, or a plain string list. initData must run before initView, because
 * the adapter, the buttons and the counter all read mPics, mType and mUid. Page changes write
 * mCurrentIndex and refresh the counter; for the feedback type, a tap or back press returns the
 * list with result code 1003.
 */
package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.adapter.PictureBrowserAdapter;

import java.util.ArrayList;

public class PictureBrowserActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    public static final String ARG_PICS = "pics";
    public static final String ARG_TYPE = "type";
    public static final String ARG_AVATARS = "avatars";
    public static final String ARG_PRIVATE_ALBUM = "album_list";
    public static final String ARG_UID = "uid";
    public static final String ARG_CURRENTINDEX = "currentIndex";
    public static final String ARG_IS_BLUR = "is_blur";//私密相册是否模糊
    public static int PICTURE_TYPE = 1;
    public static final int PICTURE_TYPE_DYNAMIC = 1;//动态
    public static final int PICTURE_TYPE_PERSONAL_COVER = 2;//个人封面
    public static final int PICTURE_TYPE_FEEDBACK = 3;//意见反馈
    public static final int PICTURE_TYPE_PRIVATE_ALBUM = 4;//私密相册
    private RelativeLayout mRlTitle;
    private TextView mTvCurrentItem;
    private TextView mTvAllItem;
    private ImageView mIvMore;
    private ImageView mIvList;
    private ViewPager mVpPic;
    private View deleteWrapper;
    private ImageView mIvDelete;
    private View chatWrapper;

    private PictureBrowserAdapter mPictureBrowserAdapter;
    /**
     * One list object shared with the adapter and the result intents; deleteFeedPic changes it in
     * place and then hands it back to the adapter.
     */
    private ArrayList<String> mPics;
    /**
     * Zero-based pager position; the counter shows it plus one.
     */
    private int mCurrentIndex;
    private int mType;
    private String mUid;
    private ArrayList<PhotoBean> mCovers;
    //默认不模糊
    private boolean isBlur = false;
    /**
     * Starts true and is not reassigned here. When false, the adapter is told to blur images and
     * renderButton hides the chat button for someone else's private album.
     */
    private boolean isHavePermissionBrowse = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browser);
        initData();
        initView();
        initViewModel();
    }

    /**
     * For types other than 2 and 4, the caller must supply ARG_PICS, since getStringArrayListExtra
     * gives null when the extra is absent and later code calls size() on mPics.
     */
    private void initData() {
        mUid = getIntent().getStringExtra(ARG_UID);
        mCurrentIndex = getIntent().getIntExtra(ARG_CURRENTINDEX, 0);
        // A missing type gives 0, which takes the else branch here and the default branch in
        // renderButton.
        mType = getIntent().getIntExtra(ARG_TYPE, 0);
        if (mType == PICTURE_TYPE_PERSONAL_COVER) {
            mCovers = getIntent().getParcelableArrayListExtra(ARG_AVATARS);
            mPics = new ArrayList<>();
            // Keeps the covers' order, so page i shows the image of mCovers element i.
            for (PhotoBean bean : mCovers) {
                mPics.add(bean.getImage());
            }
        } else if (mType == PICTURE_TYPE_PRIVATE_ALBUM) {
            mPics = new ArrayList<>();
        } else {
            mPics = getIntent().getStringArrayListExtra(ARG_PICS);
        }
    }

    private void initView() {
        mVpPic = (ViewPager) findViewById(R.id.vp_image_show);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_image_show_title);
        mTvCurrentItem = (TextView) findViewById(R.id.tv_current_item);
        mTvAllItem = (TextView) findViewById(R.id.tv_all_item);

        mIvMore = (ImageView) findViewById(R.id.image_show_more);
        mIvList = (ImageView) findViewById(R.id.image_list);

        deleteWrapper = findViewById(R.id.delete_wrapper);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);

        chatWrapper = findViewById(R.id.chat_wrapper);

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                showMoreDialog();
            }
        });

        mIvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                // The list icon simply closes the browser.
                finish();
            }
        });
        mVpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with swipes, so deleteFeedPic and the counter use the
                // page on screen.
                mCurrentIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                showDeleteConfirmDialog();
            }
        });

        chatWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs after every findViewById above, because it sets the visibility of those views.
        renderButton();

        // setOnClickListener keeps a single listener, so this replaces the earlier anonymous one
        // and routes the more icon through onClick.
        mIvMore.setOnClickListener(this);
        mVpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mPictureBrowserAdapter = new PictureBrowserAdapter(PictureBrowserActivity.this, mPics);
        // Blur is the inverse of browse permission.
        mPictureBrowserAdapter.setBlur(!isHavePermissionBrowse);
        mPictureBrowserAdapter.setSingleTapListener(new PictureBrowserAdapter.OnSingleTapListener() {
            @Override
            public void onSingleTap() {
                // Only the feedback type returns the possibly shortened list to the caller before
                // closing.
                if (mType == PICTURE_TYPE_FEEDBACK) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("feedPhoto", mPics);
                    setResult(1003, intent);
                }
                finish();
            }
        });
        mVpPic.setAdapter(mPictureBrowserAdapter);

        //私密相册加上禁止截屏
        if (mType == PICTURE_TYPE_PRIVATE_ALBUM) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Runs last, once the adapter is attached, so setCurrentItem has pages to move to.
        updateUI();
    }

    /**
     * Shows the buttons each type allows. For example, type 4 opened for another user's uid hides
     * delete and shows chat while browse permission holds; type 2 shows the more icon only when
     * isSelf is true.
     */
    private void renderButton() {
        switch (mType) {
            case PICTURE_TYPE_DYNAMIC:
                mIvMore.setVisibility(View.GONE);
                deleteWrapper.setVisibility(View.GONE);
                chatWrapper.setVisibility(View.GONE);
                break;
            case PICTURE_TYPE_PERSONAL_COVER:
                if (isSelf()) {
                    mIvMore.setVisibility(View.VISIBLE);
                } else {
                    mIvMore.setVisibility(View.GONE);
                }
                deleteWrapper.setVisibility(View.GONE);
                chatWrapper.setVisibility(View.GONE);
                break;
            case PICTURE_TYPE_FEEDBACK:
                mIvMore.setVisibility(View.VISIBLE);
                deleteWrapper.setVisibility(View.GONE);
                chatWrapper.setVisibility(View.GONE);
                break;
            case PICTURE_TYPE_PRIVATE_ALBUM:
                // The only branch that sets mIvList visible; the others leave it as the layout
                // declares.
                mIvList.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.GONE);
                if (isSelf()) {
                    deleteWrapper.setVisibility(View.VISIBLE);
                } else {
                    deleteWrapper.setVisibility(View.GONE);
                    if (isHavePermissionBrowse) {
                        chatWrapper.setVisibility(View.VISIBLE);
                    } else {
                        chatWrapper.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                mIvMore.setVisibility(View.GONE);
                deleteWrapper.setVisibility(View.GONE);
                chatWrapper.setVisibility(View.GONE);
                break;
        }
    }

    private void initViewModel() {
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (mType == PICTURE_TYPE_PRIVATE_ALBUM) {
            isSelf();
        }
    }

    /**
     * Calls updateIndicator first because it clamps mCurrentIndex. With 3 pictures and a start
     * index of 5, the index becomes 2, the counter reads "3 / 3", and the pager then moves to a
     * valid page.
     */
    private void updateUI() {
        updateIndicator();
        mVpPic.setCurrentItem(mCurrentIndex);
    }


    public void showMoreDialog() {
    }

    public void showDeleteConfirmDialog() {
    }

    /**
     * is super admin
     */
    private boolean isSuperAdmin() {
        return false;
    }

    /**
     * pos must be a valid index, or ArrayList.remove throws. Example: 3 pictures, delete index 2
     * while on it, leaving 2. updateIndicator clamps mCurrentIndex from 2 to 1 and shows "2 / 2".
     * Removing the only picture returns the empty list with result 1003 and closes.
     */
    public void deleteFeedPic(int pos) {
        mPics.remove(pos);
        if (mPics.size() == 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("feedPhoto", mPics);
            setResult(1003, intent);
            finish();
        } else {
            //更新index
            mVpPic.setCurrentItem(mCurrentIndex);
            mPictureBrowserAdapter.updateDate(mPics);
            updateIndicator();
        }
    }

    /**
     * Calls equals on mUid, so the intent must carry ARG_UID whenever a branch reaches this
     * method.
     */
    private boolean isSelf() {
        String beanUid = DataBus.instance().getUid();
        if (mUid.equals(beanUid)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the feedback type, sets the result before finishing, so the caller receives the list
        // even on back press. The event is still passed to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mType == PICTURE_TYPE_FEEDBACK) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("feedPhoto", mPics);
            setResult(1003, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Clamps an index at or past the end to the last position. An empty list gives index -1 and a
     * "0 / 0" display.
     */
    private void updateIndicator() {
        if (mCurrentIndex + 1 > mPics.size()) {
            mCurrentIndex = mPics.size() - 1;
        }
        mTvCurrentItem.setText(String.valueOf(mCurrentIndex + 1));
        mTvAllItem.setText(String.valueOf(mPics.size()));
    }


    /**
     * Only the more icon is routed here; other ids fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (ViewExt.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_show_more:
                showMoreDialog();
                break;
        }
    }


}
