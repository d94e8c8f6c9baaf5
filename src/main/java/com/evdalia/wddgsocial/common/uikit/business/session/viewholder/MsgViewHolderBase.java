package com.evdalia.wddgsocial.common.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the chat list: the sender's avatar on the sender's side, the sender's name in a group, a mark when
 * sending failed, and in the bubble the content layout of the message's kind, which the subclass gives and fills.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * The bubble of a received message; 0 leaves the background to the content layout.
     */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Inflates the row with the content layout in its bubble; called once per row by the adapter.
     */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        FrameLayout content = findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        content.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return view;
    }

    /**
     * Shows a message in the row.
     */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        HeadImageView avatar = findViewById(received ? R.id.message_item_portrait_left : R.id.message_item_portrait_right);
        avatar.loadBuddyAvatar(message.getFromAccount());
        avatar.setVisibility(View.VISIBLE);
        findViewById(received ? R.id.message_item_portrait_right : R.id.message_item_portrait_left).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.message_item_body)).setGravity(received ? Gravity.START : Gravity.END);

        TextView name = findViewById(R.id.message_item_nickname);
        boolean showName = received && message.getSessionType() == SessionTypeEnum.Team;
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        name.setText(showName ? UserInfoHelper.getUserDisplayName(message.getFromAccount()) : null);
        findViewById(R.id.message_item_alert).setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);

        findViewById(R.id.message_item_content).setBackgroundResource(received ? leftBackground() : rightBackground());
        bindContentView();
    }
}
