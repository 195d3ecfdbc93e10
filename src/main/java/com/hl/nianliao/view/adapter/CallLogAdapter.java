/*
 * Binds each call-log item into a recycled row. It rescales density for the row's resources, loads
 * the other party's avatar from the network, and fills in the name, a call-type label and a status
 * marker.
 */
package com.hl.nianliao.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CallLogModel;
import com.bririra.chatlive.image.FrescoLoadUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class CallLogAdapter extends BaseQuickAdapter<CallLogModel.DataBean.ItemBean, BaseViewHolder> {

    /**
     * Holds only the image view of the row bound most recently, because every convert call
     * overwrites it.
     */
    private SimpleDraweeView ivPhoto;

    public CallLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallLogModel.DataBean.ItemBean bean) {

        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ivPhoto = helper.getView(R.id.iv_photo);

        // bean.user must be non-null, since the avatar here and the nickname below are both read
        // from it.
        FrescoLoadUtil.getInstance().loadImageNetWork(ivPhoto, 0, 0, bean.user.avatar);

        // A type of 1 picks the first label, and any other value picks the second. The status view
        // shows only when status is 0.
        helper.setText(R.id.tv_name, bean.user.nickname)
                .setText(R.id.tv_type, bean.type == 1 ? "[语音通话]" : "[视频通话]")
                .setVisible(R.id.tv_status, bean.status == 0);

    }
}
