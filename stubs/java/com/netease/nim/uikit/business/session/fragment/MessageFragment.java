// Stand-in for NIM UIKit's MessageFragment: a plain chat panel listing the session's messages from the NIM SDK (custom ones
// through the view holders registered with NimUIKit), sending text and offering the session customization's actions.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment {
    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<IMMessage> adapter;

    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages)
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType) show(m);
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        ListView list = new ListView(getContext());
        list.setAdapter(adapter = new ArrayAdapter<IMMessage>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                IMMessage m = getItem(position);
                Class<? extends MsgViewHolderBase> holder = m.getAttachment() == null ? null : NimUIKit.getMsgItemViewHolder(m.getAttachment().getClass());
                if (holder != null) {
                    try {
                        // Each custom row is built by a new holder that is given a null adapter,
                        // and convertView is not reused; the kit's list gives its holders its
                        // message adapter instead.
                        return holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance((Object) null).bind(getContext(), m, parent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                TextView row = (TextView) super.getView(position, convertView instanceof TextView ? convertView : null, parent);
                String who = m.getDirect() == MsgDirectionEnum.Out ? "我" : UserInfoHelper.getUserDisplayName(m.getFromAccount());
                row.setText(who + ": " + (TextUtils.isEmpty(m.getContent()) ? "[消息]" : m.getContent()));
                return row;
            }
        });
        final EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText())) return;
            sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, input.getText().toString()));
            input.setText("");
        });
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(send);
        SessionCustomization customization = (SessionCustomization) getArguments().getSerializable("customization");
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.setFragment(this);
                Button b = new Button(getContext());
                b.setText(action.getTitleId());
                b.setOnClickListener(v -> action.onClick());
                bar.addView(b);
            }
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bar);
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        // History is loaded once, at most 100 messages, and older pages are never fetched, unlike
        // the kit's list, which loads more when scrolled to the top.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> history, Throwable e) {
                        if (history != null && adapter != null) for (IMMessage m : history) show(m);
                    }
                });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        adapter = null;
        super.onDestroyView();
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /** Sends into this chat and lists the message. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        show(message);
    }

    private void show(IMMessage m) {
        if (adapter != null) adapter.add(m);
    }
}
