/*
 * Renders a chat message carrying a CommentTrendsAttachment as a two-line bubble and opens the
 * trends detail screen when tapped. bindContentView casts the message's attachment, looks up the
 * views, styles the bubble by message direction and fills both lines. It keeps the attachment in a
 * field that onItemClick later reads to build the navigator extra, so a click only acts after a
 * successful bind.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.main.sessions.session.extension.CommentTrendsAttachment;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论动态相关消息
 * 参考 {@link CommentTrendsAttachment}
 */
public class MsgViewHolderCommentTrends extends MsgViewHolderBase {
    private LinearLayout mLlCommentTrends;
    private TextView mTvCommentTrendsFirstLine;
    private TextView mTvCommentTrendsSecondLine;
    private CommentTrendsAttachment mCommentTrendsAttachment;

    public MsgViewHolderCommentTrends(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_comment_trends;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        // The cast fails if the message carries another attachment type; a null attachment returns
        // early, leaving the field null so clicks are ignored.
        mCommentTrendsAttachment = (CommentTrendsAttachment) message.getAttachment();
        if (mCommentTrendsAttachment == null) return;

        mLlCommentTrends = findViewById(R.id.ll_item_message_comment_trends);
        mTvCommentTrendsFirstLine = findViewById(R.id.tv_item_message_comment_trends_first_line);
        mTvCommentTrendsSecondLine = findViewById(R.id.tv_item_message_comment_trends_second_line);

        // Must follow the view lookups because it styles mLlCommentTrends.
        layoutDirection();

        String doreviewnickname = mCommentTrendsAttachment.getDoreviewnickname();
        String onereviewText = mCommentTrendsAttachment.getOnereviewText();
        String explain = mCommentTrendsAttachment.getExplain();

        // Plain concatenation, so a null field shows as the word null; nickname "A" and text "hi"
        // give "A 回复：hi".
        String firstLineText = doreviewnickname + " 回复：" + onereviewText;
        mTvCommentTrendsFirstLine.setText(firstLineText);

        // An explain value of "x" becomes "动态#x#".
        String secondLineText = "动态#" + explain + "#";
        mTvCommentTrendsSecondLine.setText(secondLineText);
    }

    /**
     * 气泡显示方向
     */
    private void layoutDirection() {
        // Received and sent bubbles mirror each other: 15dp padding on the outer side, 10dp on the
        // inner side, 8dp top and bottom.
        if (isReceivedMessage()) {
            mLlCommentTrends.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            mLlCommentTrends.setPadding(
                    ScreenUtil.dip2px(15), ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(10), ScreenUtil.dip2px(8)
            );
        } else {
            mLlCommentTrends.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            mLlCommentTrends.setPadding(
                    ScreenUtil.dip2px(10), ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(15), ScreenUtil.dip2px(8)
            );
        }
    }

    @Override
    public void onItemClick() {
        // This reads the attachment saved by bindContentView; a missing one is ignored.
        if (mCommentTrendsAttachment == null) return;
        int contentID = mCommentTrendsAttachment.getContentID();
        int onereviewID = mCommentTrendsAttachment.getOnereviewID();

        // 跳转到动态详情界面
        List<Integer> list = new ArrayList<>();
        // The detail screen is given exactly one review ID, wrapped in a list.
        list.add(onereviewID);

        TrendsDetailNavi navi = new TrendsDetailNavi(contentID, list);

        Intent intent = new Intent(context, TrendsDetailActivity.class);
        // putExtra accepts navi only because TrendsDetailNavi is Serializable or Parcelable.
        intent.putExtra("keyNavigator", navi);
        context.startActivity(intent);
    }

    /**
     * The bubble background is applied directly in layoutDirection, so both background hooks
     * return 0.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
