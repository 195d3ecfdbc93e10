/*
 * Binds the comments under a post. Each row shows the author, time, city, content and like state,
 * marks comments by the post owner, and nests a reply list built from the comment's replies. Taps
 * on the row's child views go to this adapter's item-child listener. Taps inside the reply list go
 * to the action listener as comment or like requests, carrying the outer row's data index.
 * setOwnerId should be called before binding, because the owner id drives the marker here and is
 * handed to every reply adapter.
 */
package com.hl.nianliao.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CommentReplyEntity;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.widget.ExpandLayout;
import com.bririra.chatlive.image.FrescoLoadUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class DynamicCommentListAdapter extends BaseQuickAdapter<DynamicCommentListModel.DataBean.ItemBean, BaseViewHolder> {
    /**
     * Defaults to empty, which never equals the text of a numeric user id, so no owner marker
     * shows until an id is set.
     */
    private String mOwnerId = "";
    /**
     * May be null, in which case reply taps do nothing.
     */
    private OnCommentActionListener actionListener;

    public DynamicCommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOwnerId(String ownerId) {
        this.mOwnerId = ownerId;
    }

    public void setOnActionListener(OnCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicCommentListModel.DataBean.ItemBean item) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());

        // These child ids are handled by whoever set the item-child listener on this adapter, not
        // in this class.
        helper.addOnClickListener(R.id.iv_comment_user_icon, R.id.tv_comment_content, R.id.replyIcon, R.id.likeIcon, R.id.likeNum);

        SimpleDraweeView ivUserIcon = helper.getView(R.id.iv_comment_user_icon);
        TextView tvUserName = helper.getView(R.id.tv_comment_user_name);
        TextView tvReleaseTime = helper.getView(R.id.tv_comment_time);
        ExpandLayout tvContent = helper.getView(R.id.tv_comment_content);
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView like = helper.getView(R.id.likeIcon);
        TextView likeNum = helper.getView(R.id.likeNum);


        ImageView ivHostIcon = helper.getView(R.id.ivHostIcon);
        // user_id is turned into text and compared ignoring case, so an owner id of "42" with
        // user_id 42 shows the icon.
        ivHostIcon.setVisibility(mOwnerId.equalsIgnoreCase("" + item.user_id) ? View.VISIBLE : View.GONE);
        RecyclerView rvReplyList = helper.getView(R.id.rvReplyList);

        like.setImageResource(item.is_like == 1 ? R.drawable.icon_dynamic_praised : R.drawable.ic_input_praise);
        // A like count of zero hides the count view, while its text is still set to "0".
        likeNum.setVisibility(item.like == 0 ? View.GONE : View.VISIBLE);
        likeNum.setText(item.like + "");

        // A new reply adapter is created on every bind, so the nested list is rebuilt each time
        // this row is rebound. It receives the current owner id and the comment's replies.
        final CommentReplyAdapter replyAdapter = new CommentReplyAdapter(mOwnerId, item.reply);
        rvReplyList.setAdapter(replyAdapter);
        replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply is looked up by its position in the nested adapter, not in this one.
                final CommentReplyEntity replyEntity = replyAdapter.getItem(position);
                switch (view.getId()) {

                    case R.id.replyIcon:
                    case R.id.tv_reply_content:
                        if (actionListener != null) {
                            // The note name is shown when it is non-empty, and the nickname
                            // otherwise.
                            String replyUserName = TextUtils.isEmpty(replyEntity.getUser().getNotes_name()) ? replyEntity.getUser().getNickname() : replyEntity.getUser().getNotes_name();
                            // The position is read when the tap happens, minus headers. For
                            // example, binding position 3 with one header gives index 2 in the
                            // data list.
                            actionListener.comment(replyEntity.getComment_id(), replyEntity.getUser_id(),replyUserName, helper.getBindingAdapterPosition() - getHeaderLayoutCount());
                        }
                        break;
                    case R.id.likeIcon:
                    case R.id.likeNum:
                        if (actionListener != null) {
                            // like receives the reply's own id, the outer comment's data index and
                            // the reply's position in the nested list.
                            actionListener.like(replyEntity.getId(),helper.getBindingAdapterPosition() - getHeaderLayoutCount(), position);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        tvAddress.setText(item.user.city);
        // Uses a gender-based default avatar and a size of 40dp each way, taken from dimension
        // resources.
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivUserIcon,
                RankHelper.getDefautAvatar(item.user.gender), R.dimen.dp_40, R.dimen.dp_40,
                item.user.getAvatar()
        );
        // Uses the same note-name-over-nickname preference as the replies.
        tvUserName.setText(TextUtils.isEmpty(item.user.notes_name) ? item.user.nickname : item.user.notes_name);
        tvReleaseTime.setText(item.timeX);
        tvContent.setContent(item.content);

    }

    /**
     * Callbacks for reply actions. newPosition and parentPosition are the outer comment's index in
     * the data list, with headers excluded.
     */
    public interface OnCommentActionListener {
        void comment(int commentId, int commentUserId, String commentUserName, int newPosition);

        void like(int commentId, int parentPosition, int position);
    }

}
