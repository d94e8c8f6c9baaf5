/*
 * Runs the chat screen of one session named by its arguments: a message list, a send box and a
 * panel of action buttons. History is paged backwards in pages of 20, starting from an empty
 * anchor message. Older pages go in at the top when the list can no longer scroll up, while
 * arriving and sent messages are appended at the bottom. A one-to-one message to anyone other than
 * oneself or a friend is sent only after a server check of the stranger limit. Actions are given
 * their panel index here, and activity results come back through request codes that carry that
 * index.
 */
package com.evdalia.wddgsocial.common.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.session.actions.BaseAction;
import com.evdalia.wddgsocial.common.uikit.business.session.helper.MessageListPanelHelper;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TFragment;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.model.GetLimitParam;
import com.evdalia.wddgsocial.main.sessions.contact.model.ResponseFriendLimitBean;
import com.evdalia.wddgsocial.main.sessions.controller.MessageController;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat panel of one session: its history (older pages fetched when scrolled to the top), the messages that
 * arrive, a text box that sends, and the "+" panel of actions. A one-to-one message to someone who is no friend is
 * sent only when the server's stranger limit for today allows it.
 */
public class MessageFragment extends TFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_ACCOUNT = "account";
    private static final String ARG_TYPE = "type";
    private static final String ARG_ACTIONS = "actions";
    /**
     * History page size; a page shorter than this means the start of history is reached.
     */
    private static final int PAGE = 20;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions;
    /**
     * Oldest first; the adapter shows this list itself, so each change here is followed by the
     * matching notify call.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private BaseMultiItemFetchLoadAdapter adapter;
    private RecyclerView messageListView;
    private EditText editTextMessage;
    private MessageController messageController;
    /**
     * Keeps one history query in flight at a time; noMore stops further queries once a short page
     * arrives.
     */
    private boolean fetching;
    private boolean noMore;

    /**
     * Hears messages for every session, so each is checked against this session's id and type
     * before it is shown. The unread count is cleared only while the fragment is resumed, so
     * messages arriving in the background stay unread.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getSessionId().equals(sessionId) && message.getSessionType() == sessionType) {
                show(message);
            }
        }
        if (isResumed()) {
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        }
    };

    /**
     * Empties the list when the local messages of this session's account are cleared elsewhere;
     * only the id is compared, not the session type.
     */
    private final MessageListPanelHelper.LocalMessageObserver clearObserver = account -> {
        if (account.equals(sessionId)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The actions go into the arguments bundle as a serializable list, which is why BaseAction is
     * Serializable and keeps its fragment transient.
     */
    public static MessageFragment newInstance(String sessionId, SessionTypeEnum sessionType, ArrayList<BaseAction> actions) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ACCOUNT, sessionId);
        arguments.putSerializable(ARG_TYPE, sessionType);
        arguments.putSerializable(ARG_ACTIONS, actions);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are expected from newInstance; every later step reads these three fields.
        sessionId = getArguments().getString(ARG_ACCOUNT);
        sessionType = (SessionTypeEnum) getArguments().getSerializable(ARG_TYPE);
        actions = (List<BaseAction>) getArguments().getSerializable(ARG_ACTIONS);
        messageController = new MessageController(this);
        View root = inflater.inflate(R.layout.nim_message_fragment, container, false);

        messageListView = root.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseMultiItemFetchLoadAdapter(items);
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only at the very top, so each scroll reaching
                // it asks for the page before the oldest loaded message; fetch drops repeats while
                // one is running.
                if (!recyclerView.canScrollVertically(-1) && !items.isEmpty()) {
                    fetch(items.get(0));
                }
            }
        });

        editTextMessage = root.findViewById(R.id.editTextMessage);
        root.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> {
            String text = editTextMessage.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
                editTextMessage.setText("");
            }
        });
        LinearLayout actionsLayout = root.findViewById(R.id.actionsLayout);
        root.findViewById(R.id.buttonMoreFuntionInText).setOnClickListener(v ->
                actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Each action is told its position, which makeRequestCode encodes so onActivityResult can
        // route the result back to the same index.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setFragment(this, i);
            TextView button = new TextView(getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setText(action.getTitleId());
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }

        // Both observers are registered here and removed in onDestroyView, so neither outlives the
        // view.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, true);
        // An empty message of this session with time 0 is the anchor for the first page, while no
        // real message is loaded yet.
        fetch(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the unread count each time the screen comes back, matching the clear done for
        // messages that arrive while it is resumed.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, false);
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Fetches the page of messages before the anchor into the top of the list; the first page is scrolled to its end.
     */
    private void fetch(IMMessage anchor) {
        if (fetching || noMore) {
            return;
        }
        fetching = true;
        // Taken before the query: only the page loaded into an empty list scrolls to the bottom,
        // and later pages do not scroll.
        boolean first = items.isEmpty();
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Cleared before the null checks, so a failed or late result still lets
                        // the next fetch run.
                        fetching = false;
                        if (result == null || adapter == null) {
                            return;
                        }
                        // A page of 20 leaves noMore false, while a page of 7, or an empty one,
                        // sets it and ends paging.
                        noMore = result.size() < PAGE;
                        // The page is older than everything loaded, so it goes in at index 0 in
                        // the order returned, and the insert notice covers exactly those
                        // positions.
                        items.addAll(0, result);
                        adapter.notifyItemRangeInserted(0, result.size());
                        if (first) {
                            messageListView.scrollToPosition(items.size() - 1);
                        }
                    }
                });
    }

    /**
     * Sends a message of this session, first asking the server about a stranger's limit.
     */
    public void sendMessage(IMMessage message) {
        String me = NimUIKit.getAccount();
        // Team messages, messages to oneself and messages to friends, as known locally to
        // FriendService, skip the limit check and go out at once.
        if (sessionType != SessionTypeEnum.P2P || sessionId.equals(me) || NIMClient.getService(FriendService.class).isMyFriend(sessionId)) {
            send(message);
            return;
        }
        GetLimitParam param = new GetLimitParam();
        // Sender id and type come from stored preferences, with 0 when either is missing.
        param.setFromUserId(SpUtil.getLong("userId", 0L));
        param.setFromUserType(SpUtil.getInt("userType", 0));
        param.setNeteaseId(sessionId);
        String data = JsonUtil.toJson(param);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        // The sign covers the same timestamp and data string carried in baseParams, so data is set
        // before signing and left unchanged afterwards.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        messageController.sendLimit(NetworkAddress.URL_LIMIT_ADD_FRIEND_OR_SEND_MSG, JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String dataJson) {
                ResponseFriendLimitBean limit = JsonUtil.fromJson(dataJson, ResponseFriendLimitBean.class);
                // Only an explicit limit blocks sending; a response that parses to null is treated
                // as no limit, and the message is sent.
                if (limit != null && limit.isLimit()) {
                    ToastUtil.shortShow("今天给陌生人发的消息已达上限，加为好友后再聊吧");
                } else {
                    send(message);
                }
            }

            @Override
            public void onFail(String error) {
                // A failed check sends nothing: the message is dropped and only the error is
                // shown.
                ToastUtil.shortShow(error);
            }
        });
    }

    /**
     * Shown as soon as the SDK call is made, not after it succeeds; false marks it as a new
     * message rather than a resend.
     */
    private void send(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        show(message);
    }

    private void show(IMMessage message) {
        // adapter is null once the view is destroyed, so sends and arrivals after that are not
        // displayed.
        if (adapter == null) {
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        // Scrolls to every appended message, sent or received.
        messageListView.scrollToPosition(items.size() - 1);
    }

    /**
     * Brings an activity's result back to the action that asked for it (see BaseAction.makeRequestCode).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Undoes makeRequestCode: the action at index 2 asking with code 5 used (3 << 8) + 5 =
        // 773; 773 >> 8 is 3, minus 1 gives index 2, and 773 & 0xff gives 5 back.
        int index = (requestCode >> 8) - 1;
        // Only RESULT_OK results are routed. Codes below 256 give index -1 and are ignored, as are
        // indices past the action list.
        if (resultCode == Activity.RESULT_OK && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
