/*
 * Binds each PublishInfo in a publish grid to one cell. The cell shows a local-file thumbnail, an
 * add tile when the item has no url, a delete button otherwise, a play badge for video items, and
 * an overlay picked by upload status. Taps on the delete, error, edit-video and add children are
 * registered with the base adapter, so the hosting screen handles them through its item-child
 * click listener.
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.PublishInfo;
import com.bririra.chatlive.image.FrescoLoadUtil;

import java.text.DecimalFormat;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class DynamicPublishAdapter extends BaseQuickAdapter<PublishInfo, BaseViewHolder> {

    private Context        mContext;
    /**
     * Pattern "0.00" always prints two decimals, so a fraction of 0.4567 is shown as "45.67%".
     */
    private final DecimalFormat decimalFormat;

    public DynamicPublishAdapter(Context context, int layoutResId, List<PublishInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishInfo item) {
        // Reapplies the AutoSize density to this item's resources before any views are bound, so
        // dimension lookups such as dp_92 use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        LinearLayout llError = helper.getView(R.id.ll_error);
        LinearLayout llAdd = helper.getView(R.id.ll_add);
        TextView tvCover = helper.getView(R.id.tv_cover);
        ImageView ivEditVideo = helper.getView(R.id.iv_edit_video);
        ImageView ivVideoPlay = helper.getView(R.id.iv_video_play);

        FrescoLoadUtil.getInstance().loadImageLocalFileFromDimen(ivImage, R.dimen.dp_92, R.dimen.dp_92, item.url);

        helper.addOnClickListener(R.id.iv_delete);
        // An empty or null url marks the slot as the add tile, which has nothing to delete.
        if (TextUtils.isEmpty(item.url)) {
            llAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }

        // The play badge is null-checked because the layout id passed to the constructor may not
        // contain it.
        if (null != ivVideoPlay) {
            if (item.isVideoType()) {
                ivVideoPlay.setVisibility(View.VISIBLE);
            } else {
                ivVideoPlay.setVisibility(View.GONE);
            }
        }
        // LOADING shows the percentage overlay, SUCCESS clears both overlays, and FAIL shows the
        // error block that the hosting screen listens to.
        if (item.status == PublishInfo.LOADING) {
            tvCover.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            // The fraction is a 0–1 ratio scaled to a percentage, for example 0.5 becomes
            // "50.00%".
            tvCover.setText(decimalFormat.format(item.fraction * 100) + "%");
        } else if (item.status == PublishInfo.SUCCESS) {
            tvCover.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else if (item.status == PublishInfo.FAIL) {
            tvCover.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        } else {
            tvCover.setVisibility(View.GONE);
            tvCover.setText("0%");
        }
        helper.addOnClickListener(R.id.iv_delete);
        // The error block is clickable only through this registration, and it is visible only when
        // the status is FAIL.
        helper.addOnClickListener(R.id.ll_error);
        helper.addOnClickListener(R.id.iv_edit_video);
        helper.addOnClickListener(R.id.ll_add);
    }
}
