/*
 * Shows a notice that someone replied to a comment, and opens the related post when it is tapped.
 * bindContentView reads the ReplyCommentAttachment and sets the bubble's background and padding by
 * message direction. It then fills two lines: the replier's nickname with the reply text, and the
 * original comment wrapped in # marks. onItemClick passes the post's content id and both comment
 * ids to TrendsDetailActivity through a TrendsDetailNavi.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.main.sessions.session.extension.ReplyCommentAttachment;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论类型消息
 */
public class MsgViewHolderReplyComment extends MsgViewHolderBase {

    /**
     * Reset on every bind and null when the message has no attachment; both bindContentView and
     * onItemClick check it before using it.
     */
    private ReplyCommentAttachment mReplyCommentAttachment;

    private LinearLayout mLlReplyComment;
    private TextView mTvReplyCommentFirstLine;
    private TextView mTvReplyCommentSecondLine;

    public MsgViewHolderReplyComment(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast requires any attachment present to be a ReplyCommentAttachment, or it throws
        // ClassCastException.
        mReplyCommentAttachment = (ReplyCommentAttachment)this.message.getAttachment();
        // If the attachment is null, binding stops here and leaves the views with whatever a
        // recycled holder last showed. onItemClick checks the field before using it.
        if(mReplyCommentAttachment == null)return;
        mLlReplyComment = (LinearLayout)this.findViewById(R.id.ll_item_message_reply_comment);
        mTvReplyCommentFirstLine = (TextView)this.findViewById(R.id.tv_item_message_reply_comment_first_line);
        mTvReplyCommentSecondLine = (TextView)this.findViewById(R.id.tv_item_message_reply_comment_second_line);
        // This must follow the findViewById calls, because it styles mLlReplyComment; called
        // earlier, the first bind would hit a null view.
        layoutDirection();
        String doReviewerNickname = mReplyCommentAttachment.getDoreviewnickname();
        String twoReview = mReplyCommentAttachment.getTworeviewText();
        String oneReview = mReplyCommentAttachment.getOnereviewText();

        // For example, nickname "Ann" and reply "ok" give "Ann 回复：ok". A null value is
        // concatenated as the text "null" and is not skipped.
        String mFirstLine = doReviewerNickname + " 回复：" + twoReview;
        mTvReplyCommentFirstLine.setText(mFirstLine);
        // For example, an original comment "hi" becomes "评论#hi#".
        String mSecondLine = "评论#" + oneReview + "#";
        mTvReplyCommentSecondLine.setText(mSecondLine);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_reply_comment;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    private void layoutDirection() {
        // Received messages get the left selector with 15dp padding on the left, and sent messages
        // get the right selector with 15dp on the right. In both cases the other side gets 10dp
        // and top and bottom get 8dp.
        if (isReceivedMessage()) {
            mLlReplyComment.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            mLlReplyComment.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            mLlReplyComment.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            mLlReplyComment.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    public void onItemClick() {
        if(mReplyCommentAttachment == null)return;
        int contentID = mReplyCommentAttachment.getContentID();
        int firstReviewID = mReplyCommentAttachment.getOnereviewID();
        int secondReviewID = mReplyCommentAttachment.getTworeviewID();
        // The order is fixed: the first-level comment id comes first and the reply id second, and
        // TrendsDetailNavi receives them in that order.
        List<Integer> commentIDs = new ArrayList<>();
        commentIDs.add(firstReviewID);
        commentIDs.add(secondReviewID);
        TrendsDetailNavi trendsDetailNavi = new TrendsDetailNavi(contentID, commentIDs);
        Intent intent = new Intent(context, TrendsDetailActivity.class);
        // The navigator object travels as an Intent extra, so TrendsDetailNavi must be Parcelable
        // or Serializable for this call to compile.
        intent.putExtra("keyNavigator", trendsDetailNavi);
        context.startActivity(intent);
    }
}
