/*
 * Renders a chat message that shares a post and opens the post's detail screen by its ID when
 * tapped. bindContentView reads the ShareTrendAttachment and styles the card by message side. It
 * then shows the title, the content and the image. The attachment saved during bind is the only
 * state that onItemClick reads.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareTrendAttachment;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;

/**
 * Description：分享动态消息
 */
public class MsgViewHolderShareTrends extends MsgViewHolderBase {
    /**
     * Replaced on each bind. It is null when the message had no attachment.
     */
    private ShareTrendAttachment mShareAttachment;

    private TextView tv_msg_title;
    private TextView tv_msg_content;
    private ImageView iv_msg;

    private LinearLayout ll_share_layout;

    public MsgViewHolderShareTrends(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Both return zero. The card's background comes from layoutDirection.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Empty because the views are looked up in bindContentView on each bind.
     */
    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        mShareAttachment = (ShareTrendAttachment) message.getAttachment();
        if (mShareAttachment == null) {
            return;
        }

        ll_share_layout = findViewById(R.id.ll_share_layout);
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_content = findViewById(R.id.tv_msg_content);
        iv_msg = findViewById(R.id.iv_msg);

        // This must run after ll_share_layout is found above, because layoutDirection uses that
        // field directly.
        layoutDirection();

        tv_msg_title.setText(mShareAttachment.getDyTitle());
        tv_msg_content.setText(mShareAttachment.getDyContent());
        // The rounding value here is 20, twice the value the share card passes for its avatar.
        GlideUtil.loadWebPictureRoundInt(context, mShareAttachment.getUrl(), 20, iv_msg);
    }

    /**
     * Follows the same rule as the share card. Received messages get 15dp left padding and a right
     * margin of display width * 1 / 6, and sent messages get the mirror. On a 720 px display that
     * margin is 120 px.
     */
    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();
        if (isReceivedMessage) {
            ll_share_layout.setBackgroundResource(R.drawable.shape_message_white_5dp);
            ll_share_layout.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtil.getDisplayWidth() * 1 / 6, 0);
            ll_share_layout.setLayoutParams(params);

        } else {
            ll_share_layout.setBackgroundResource(R.drawable.shape_message_white_5dp);
            ll_share_layout.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtil.getDisplayWidth() * 1 / 6, 0, 0, 0);
            ll_share_layout.setLayoutParams(params);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_share_trends;
    }

    @Override
    public void onItemClick() {
        // The attachment is null checked here, as in bindContentView.
        if (mShareAttachment == null) {
            return;
        }
        // The post ID travels inside a TrendsDetailNavi under the "keyNavigator" extra, with null
        // as its second argument. Because putExtra accepts it, the navigator must be Serializable
        // or Parcelable.
        int dyId = mShareAttachment.getDyId();
        TrendsDetailNavi trendsNavi = new TrendsDetailNavi(dyId, null);

        Intent intent = new Intent(context, TrendsDetailActivity.class);
        intent.putExtra("keyNavigator", trendsNavi);
        context.startActivity(intent);
    }
}
