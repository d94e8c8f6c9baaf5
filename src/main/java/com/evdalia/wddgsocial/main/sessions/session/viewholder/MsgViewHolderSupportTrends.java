/*
 * Renders a notice that someone liked the user's post as a one-line text bubble, and opens that
 * post's detail screen when tapped. bindContentView reads the SupportTrendsAttachment and picks
 * the bubble side. It then builds the sentence from the liker's nickname and the post's
 * description.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.main.sessions.session.extension.SupportTrendsAttachment;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;

/**
 * Description：赞了我的动态消息
 */
public class MsgViewHolderSupportTrends extends MsgViewHolderBase {
    /**
     * Written on each bind and read by onItemClick. It is null if the message had no attachment.
     */
    private SupportTrendsAttachment mSupportTrendsAttachment;
    private LinearLayout mLlSupportTrends;
    private TextView mTvSupportTrends;

    public MsgViewHolderSupportTrends(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Empty because the views are found in bindContentView on every bind.
     */
    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        mSupportTrendsAttachment = (SupportTrendsAttachment) message.getAttachment();
        if (mSupportTrendsAttachment == null) {
            return;
        }

        mLlSupportTrends = findViewById(R.id.ll_item_message_support_trends);
        mTvSupportTrends = findViewById(R.id.tv_item_message_support_trends);

        layoutDirection();

        // For nickname X and explain Y this gives the quoted X, the fixed phrase, and then #Y#. A
        // null value prints as the text null, by Java string concatenation.
        String text = "\"" + mSupportTrendsAttachment.getDolikenickname() + "\"赞了你的动态#" + mSupportTrendsAttachment.getExplain() + "#";
        mTvSupportTrends.setText(text);
    }

    /**
     * Received messages use the left selector drawable with 15dp left padding, and sent messages
     * use the right selector with 15dp right padding. No margins are set here, unlike in the share
     * cards.
     */
    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();
        if (isReceivedMessage) {
            mLlSupportTrends.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            mLlSupportTrends.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            mLlSupportTrends.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            mLlSupportTrends.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_support_trends;
    }

    @Override
    public void onItemClick() {
        // Opens the liked post by its content ID; a missing attachment is ignored.
        if (mSupportTrendsAttachment == null) {
            return;
        }
        // The liked post's ID comes from getContentID. It goes to TrendsDetailActivity in a
        // TrendsDetailNavi under "keyNavigator", the same key the share-trends holder uses.
        int contentID = mSupportTrendsAttachment.getContentID();
        TrendsDetailNavi trendsNavi = new TrendsDetailNavi(contentID, null);

        Intent intent = new Intent(context, TrendsDetailActivity.class);
        intent.putExtra("keyNavigator", trendsNavi);
        context.startActivity(intent);
    }
}
