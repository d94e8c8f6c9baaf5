/*
 * Renders a chat message whose attachment is a shared card, either a group card (type "11") or a
 * user card (type "12"), and opens the matching screen when it is tapped. bindContentView reads
 * the attachment from the message and looks up the card views. It then styles the card for the
 * message's side through layoutDirection and fills the name, label, ID line and avatar.
 * onItemClick reads the attachment that the last bind stored in mShareAttachment, so a tap acts on
 * the values of the most recent bind.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareCardAttachment;

public class MsgViewHolderShareCard extends MsgViewHolderBase {

    /**
     * Set on every bind. It stays null when the message carried no attachment, and onItemClick
     * checks for that.
     */
    private ShareCardAttachment mShareAttachment;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_type;
    private LinearLayout ll_share_layout;

    public MsgViewHolderShareCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Both sides return zero. The card's own background is set on ll_share_layout in
     * layoutDirection.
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
     * Left empty because the views are looked up in bindContentView, which means on every bind.
     */
    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        mShareAttachment = (ShareCardAttachment) message.getAttachment();

        if (mShareAttachment == null) {
            return;
        }

        ll_share_layout = findViewById(R.id.ll_share_layout);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        tv_type = findViewById(R.id.tv_type);

        layoutDirection();

        tv_name.setText(mShareAttachment.getShareName());

        // Any other type value leaves the label and ID texts as they were. The user card shows
        // getUserNo, while a tap on it uses getShareId.
        switch (mShareAttachment.getShareType()) {
            case "11":
                // 该分享是一个系统消息框 群名片
                tv_type.setText("群名片");
                tv_id.setText("ID:" + mShareAttachment.getShareId());

                break;
            case "12":
                // 该分享是一个系统消息框 用户名片
                tv_type.setText("个人名片");
                tv_id.setText("近近号：" + mShareAttachment.getUserNo());

                break;
        }

        GlideUtil.loadWebPictureRoundInt(context, mShareAttachment.getShareHeadUrl(), 10, iv_avatar);
    }

    /**
     * Received cards get 15dp padding on the left and a right margin of one sixth of the display
     * width. Sent cards get the mirror image, so the card never spans the full row. On a 1080 px
     * display the margin is 1080 * 1 / 6 = 180 px, computed in int arithmetic.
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
        return R.layout.nim_message_item_share_card;
    }

    @Override
    public void onItemClick() {
        // A click after a bind that returned early (no attachment) is ignored.
        if (mShareAttachment == null) {
            return;
        }
        // An empty or null type skips the switch, so such a tap does nothing. Unknown types also
        // fall through with no action.
        if (!TextUtils.isEmpty(mShareAttachment.getShareType())) {
            switch (mShareAttachment.getShareType()) {
                case "11":
                    // 该分享是一个系统消息框 群名片
                    ARouter.getInstance().build("/app/verifyAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withString("shareId", mShareAttachment.getShareId())
                            .withString("shareHeadUrl", mShareAttachment.getShareHeadUrl()).withString("shareName", mShareAttachment.getShareName())
                            .withString("shareType", mShareAttachment.getShareType()).navigation(context);

                    break;
                case "12":
                    // 该分享是一个系统消息框 用户名片
                    UserProfileActivity.start(context, mShareAttachment.getShareId());
                    break;
            }
        }

    }
}
