/*
 * Drives the sessions tab of the main screen: it binds the header (search, contacts badge, add
 * button), embeds a recent-contacts list fragment, and shows two notify bars fed by NIM SDK
 * observers. onInit runs initFragment, initView, initListener and initData in that order, so the
 * observers and views exist before clicks are wired and observers are registered. Online-status
 * events either show or hide the account bar with a status text, or, for codes that won't
 * auto-login, clear the stored token and send the user to sign-in. Other-client events drive the
 * multiport bar, whose tap opens a device list built from the last list received. onDestroy
 * unregisters both observers and every stored unread callback, while EventBus registration follows
 * onStart and onStop.
 */
package com.evdalia.wddgsocial.main.sessions.view.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.evdalia.wddgsocial.common.uikit.business.recent.RecentContactsCallback;
import com.evdalia.wddgsocial.common.uikit.business.recent.RecentContactsFragment;
import com.evdalia.wddgsocial.common.uikit.business.team.helper.TeamHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.common.uikit.common.util.log.LogUtil;
import com.evdalia.wddgsocial.common.uikit.common.util.log.sdk.wrapper.NimLog;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.MainTabFragment;
import com.evdalia.wddgsocial.main.helper.SystemMessageUnreadManager;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.reminder.ReminderItem;
import com.evdalia.wddgsocial.main.reminder.ReminderManager;
import com.evdalia.wddgsocial.main.sessions.controller.SessionsController;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.extension.GuessAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.MultiRetweetAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.RTSAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketOpenedAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.SnapChatAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.StickerAttachment;
import com.evdalia.wddgsocial.main.sessions.view.activity.MultiportActivity;
import com.evdalia.wddgsocial.map.event.ReLoginEvent;
import com.evdalia.wddgsocial.search.view.activity.GlobalSearchActivity;
import com.evdalia.wddgsocial.signin.LogoutHelper;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the unread callback so ReminderManager can push counts into the contacts badge
 * through onUnreadNumChanged.
 */
public class MainSessionsFragment extends MainTabFragment implements ReminderManager.UnreadNumChangedCallback {
    private View mLlAccountStatusLayout;
    private View mLlMultiPortLayout;
    private static final String TAG = MainSessionsFragment.class.getSimpleName();
    private ImageView mIvSearch;
    private TextView mTvTitle;
    private ImageView mIvContacts;
    private ImageView mIvAdd;
    private SessionsController mSessionsController;
    private TextView mTvAccountStatusDesc;
    private TextView mTvContactsCount;
    private static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Request code handed to the contact selector when starting a group chat; the selection result
     * comes back to the host activity under this code.
     */
    public static final int REQUEST_CODE_ADVANCED = 2;
    /**
     * Created once in initFragment and kept, so the same instance is passed to the SDK when
     * registering and when unregistering.
     */
    private Observer<StatusCode> mUserStatusObserver;
    private Observer<List<OnlineClient>> mClientsObserver;

    /**
     * Captured in initFragment and used by the popup, the dimming and most navigation calls; it is
     * null until onInit has run.
     */
    public Activity mActivity;

    public MainSessionsFragment() {
        // The container id comes from the SESSIONS tab entry, which ties this fragment to its slot
        // in the main tabs.
        setContainerId(MainTab.SESSIONS.fragmentId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
    }

    @Override
    public void onDestroy() {
        // Passes false with the same observer instances that initData registered, so the SDK stops
        // calling back into a fragment that is going away.
        registerObservers(false);
        // Static, so it clears every callback stored in the shared list, not only this instance's.
        unRegisterUnreadNumChangedCallback();
        super.onDestroy();
    }

    @Override
    protected void onInit() {
        // Order matters: initView must bind the bars before any observer can touch them, and
        // initListener reads views that initView fills in.
        initFragment();
        initView();
        initListener();
        initData();

    }

    private void initData() {
        registerObservers(true);
        addRecentContactsFragment();
    }

    private void initListener() {
        // Both bars start hidden and only appear once an observer event asks for them.
        mLlAccountStatusLayout.setVisibility(View.GONE);
        mLlMultiPortLayout.setVisibility(View.GONE);
        mLlMultiPortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that lands too soon after the first, so the device page
                // isn't opened twice.
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                // The bar is visible only after a non-empty client list arrived, so this passes
                // that latest list.
                MultiportActivity.startActivity(getActivity(), onlineClients);

            }
        });

        mTvAccountStatusDesc.setOnClickListener(v -> {
            accountNotSignInHandle();
        });
        mIvSearch.setOnClickListener(v -> {
            enterGlobalSearch(v);
        });
        mTvTitle.setText(R.string.sessions);
        mIvContacts.setOnClickListener(v -> {
            enterContacts(v);
        });
        mIvAdd.setOnClickListener(v -> {
            showPop(v);
        });
        // Seeds the badge with the current system-message count, because callbacks only report
        // later changes.
        updateUnreadNum(SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        // The weak reference lets the static list track this callback for
        // unRegisterUnreadNumChangedCallback without holding the fragment itself.
        sUnreadCallbackRefs.add(new WeakReference<ReminderManager.UnreadNumChangedCallback>(this));
    }

    private void initView() {
        // getView() must already return the inflated layout here, which is why onInit runs after
        // the view exists.
        mIvSearch = (ImageView) getView().findViewById(R.id.iv_sessions_search);
        mTvTitle = (TextView) getView().findViewById(R.id.tv_sessions_title);
        mIvContacts = (ImageView) getView().findViewById(R.id.iv_sessions_contacts);
        mTvContactsCount = (TextView) getView().findViewById(R.id.tv_sessions_contacts_count);
        mIvAdd = (ImageView) getView().findViewById(R.id.iv_sessions_add);
        mLlAccountStatusLayout = getView().findViewById(R.id.status_notify_bar);
        mTvAccountStatusDesc = (TextView) getView().findViewById(R.id.status_desc_label);
        mLlMultiPortLayout = getView().findViewById(R.id.multiport_notify_bar);
    }

    private void initFragment() {
        // The controller receives this fragment and later carries out the contacts, add-friend,
        // scan and PC-version navigation.
        mSessionsController = new SessionsController(this);
        //onUserStatusChange
        mActivity = getActivity();
        // The null checks keep one observer per field even if onInit runs again, so register and
        // unregister always pair up.
        if (mUserStatusObserver == null) {
            mUserStatusObserver = new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    // Codes that won't log in again on their own end the session through kickOut;
                    // every other code only updates the account bar.
                    if (code.wontAutoLogin()) {
                        kickOut(code);
                        NimLog.i(TAG, "kick out desc: " + code.getDesc());
                    } else {
                        // Four codes show the bar with a matching text: broken network, not logged
                        // in, connecting and logging in. Any other code hides it.
                        if (code == StatusCode.NET_BROKEN) {
                            mLlAccountStatusLayout.setVisibility(View.VISIBLE);
                            mTvAccountStatusDesc.setText(R.string.net_broken);
                        } else if (code == StatusCode.UNLOGIN) {
                            mLlAccountStatusLayout.setVisibility(View.VISIBLE);
                            mTvAccountStatusDesc.setText(R.string.nim_status_unlogin);
                        } else if (code == StatusCode.CONNECTING) {
                            mLlAccountStatusLayout.setVisibility(View.VISIBLE);
                            mTvAccountStatusDesc.setText(R.string.nim_status_connecting);
                        } else if (code == StatusCode.LOGINING) {
                            mLlAccountStatusLayout.setVisibility(View.VISIBLE);
                            mTvAccountStatusDesc.setText(R.string.nim_status_logining);
                        } else {
                            mLlAccountStatusLayout.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }

        //同时在线的其他端的回调
        if (mClientsObserver == null) {
            mClientsObserver = new Observer<List<OnlineClient>>() {
                @Override
                public void onEvent(List<OnlineClient> clients) {
                    // The list is stored before the empty check, so an empty or null event also
                    // replaces what the bar's click handler will pass on.
                    onlineClients = clients;
                    if (clients == null || clients.size() == 0) {
                        mLlMultiPortLayout.setVisibility(View.GONE);
                    } else {
                        mLlMultiPortLayout.setVisibility(View.VISIBLE);
                        TextView multiport_desc_label = mLlMultiPortLayout.findViewById(R.id.multiport_desc_label);
                        // Only the first client decides the label; the loop just logs the type and
                        // custom tag of each one.
                        OnlineClient client = clients.get(0);
                        for (OnlineClient c : clients) {
                            Logger.d(TAG, "type : " + c.getClientType() + " , customTag : " + c.getCustomTag());
                        }
                        // Windows and Mac get the computer label, Web the web label, iOS and
                        // Android the mobile label; any other type hides the bar even though
                        // clients exist.
                        switch (client.getClientType()) {
                            case ClientType.Windows:
                            case ClientType.MAC:
                                multiport_desc_label.setText(getString(R.string.multiport_logging) + getString(R.string.computer_version));
                                break;
                            case ClientType.Web:
                                multiport_desc_label.setText(getString(R.string.multiport_logging) + getString(R.string.web_version));
                                break;
                            case ClientType.iOS:
                            case ClientType.Android:
                                multiport_desc_label.setText(getString(R.string.multiport_logging) + getString(R.string.mobile_version));
                                break;
                            default:
                                mLlMultiPortLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            };
        }
    }

    /**
     * Latest list from the other-clients observer; stays null until the first event.
     */
    private List<OnlineClient> onlineClients;

    /**
     * 更新未读消息数量
     *
     * @param unreadNum 未读数量
     */
    private void updateUnreadNum(int unreadNum) {
        // Zero or a negative count hides the badge; a count of 5 shows it with the text "5".
        if (unreadNum > 0) {
            mTvContactsCount.setVisibility(View.VISIBLE);
            mTvContactsCount.setText("" + unreadNum);
        } else {
            mTvContactsCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Only the reminder item with id 0 drives this badge; items with any other id are ignored.
        if (item.getId() != 0) {
            return;
        }
        updateUnreadNum(item.getUnread());
    }

    public static void unRegisterUnreadNumChangedCallback() {
        // Each referent is handed to ReminderManager for unregistering and its entry is removed,
        // so the list is empty afterwards.
        Iterator<WeakReference<ReminderManager.UnreadNumChangedCallback>> iterator = sUnreadCallbackRefs.iterator();
        while (iterator.hasNext()) {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(iterator.next().get());
            iterator.remove();
        }
    }

    /**
     * Shared by all instances of this fragment; filled in initListener and emptied by
     * unRegisterUnreadNumChangedCallback.
     */
    private static ArrayList<WeakReference<ReminderManager.UnreadNumChangedCallback>> sUnreadCallbackRefs = new ArrayList<>();


    /**
     * 根据登陆状态显示不同界面
     */
    private void showPop(View view) {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The stored "isSignIn" flag decides: a signed-out user goes to the sign-in page instead
        // of seeing the menu.
        if (!SpUtil.getBoolean("isSignIn")) {
            //跳转到登陆页面
            SignInActivity.start(mActivity);
        } else {
            showAddPopup();
        }
    }

    /**
     * 点击加号的popup
     */
    private void showAddPopup() {
        // Building the popup already dims the window, and wiring the listeners before showing
        // makes the first dismiss restore it.
        PopupWindow popup = initPopup();
        initPopupListener(popup);
        // Shifts the popup 107dp left and 10dp down from the add icon; at a density of 3 that is
        // about -321px and 30px.
        int xoffInPixels = -ScreenUtil.dip2px(107);
        int yOffset = ScreenUtil.dip2px(10);
        popup.showAsDropDown(mIvAdd, xoffInPixels, yOffset);
    }

    private void initPopupListener(PopupWindow popup) {
        // Dismissing, whether by a menu item, an outside touch or back, restores full opacity and
        // undoes the dimming from initPopup.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setPopupAlpha(1f);
            }
        });
        View contentView = popup.getContentView();
        //发起群聊
        contentView.findViewById(R.id.tv_popup_sessions_add_group_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu item runs its action and then dismisses, and the dismiss listener
                // restores the window alpha.
                enterAddGroupChat();
                popup.dismiss();
            }
        });
        //添加好友
        contentView.findViewById(R.id.tv_popup_sessions_add_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAddFriends();
                popup.dismiss();
            }
        });
        //扫一扫
        contentView.findViewById(R.id.tv_popup_sessions_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterScanPage();
                popup.dismiss();
            }
        });
        //PC版本
        contentView.findViewById(R.id.tv_popup_sessions_pc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPcVersion();
                popup.dismiss();
            }
        });
    }

    private void enterPcVersion() {
        // Each menu action keeps its own fast-double-click guard, since the popup's item listeners
        // have none.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mSessionsController.enterPcVersion(mActivity);
    }

    private void enterScanPage() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mSessionsController.enterScanPage(mActivity);
    }

    private void enterAddFriends() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mSessionsController.enterAddFriends(mActivity);
    }

    /**
     * 发起群聊
     */
    private void enterAddGroupChat() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The selector opens from the host activity, and its result returns there tagged with
        // REQUEST_CODE_ADVANCED.
        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
        NimUIKit.startContactSelector(getActivity(), option, REQUEST_CODE_ADVANCED);
    }

    private PopupWindow initPopup() {
        PopupWindow popup = new PopupWindow(mActivity);
        View view = View.inflate(mActivity, R.layout.popup_sessions_add, null);
        popup.setContentView(view);
        // With a background drawable, focusable and outside-touchable set, touches outside the
        // popup and the back key can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Dims the window to 0.7 while the popup is being built, before it is shown.
        setPopupAlpha(0.7f);
        return popup;
    }

    //动态设置透明度（非全局）
    private void setPopupAlpha(float alpha) {
        // Values outside 0 to 1 are ignored; for example 1.5 leaves the window unchanged.
        if (alpha < 0 || alpha > 1) {
            return;
        }
        // Writes the alpha into the activity window's attributes, so the whole screen dims, not
        // just this fragment.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }


    /**
     * 跳转到通讯录联系人列表
     */
    private void enterContacts(View view) {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // Same sign-in gate as the add button: signed-out users go to sign-in instead of the
        // contact list.
        if (!SpUtil.getBoolean("isSignIn")) {
            //跳转到登陆页面
            SignInActivity.start(mActivity);
        } else {
            mSessionsController.enterContacts(mActivity);
        }
    }

    /**
     * 全局搜索
     */
    private void enterGlobalSearch(View view) {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        GlobalSearchActivity.start(mActivity);
    }

    /**
     * 未登录时跳转到登录页面
     */
    private void accountNotSignInHandle() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // When the user is already signed in, tapping the status text does nothing.
        if (!SpUtil.getBoolean("isSignIn")) {
            //跳转到登陆页面
            SignInActivity.start(mActivity);
        }
    }

    private void registerObservers(boolean register) {
        // One flag drives both observers: true from initData, false from onDestroy.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(mClientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mUserStatusObserver, register);
    }

    private void kickOut(StatusCode code) {
        // The stored IM token is cleared first, before the cause is logged and the logout starts.
        SpUtil.saveString("imToken", "");
        // A wrong password also shows a login-failed toast; every other code is just logged as a
        // kick.
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            ToastUtil.shortShow(R.string.login_failed);
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        // A data-upgrade code passes an explanatory message to the sign-in screen; all other codes
        // pass an empty string.
        if (code == StatusCode.DATA_UPGRADE) {
            onLogout(getString(R.string.kickout_encrypt_database));
        } else {
            onLogout("");
        }
    }

    /**
     * 退出登录
     */
    private void onLogout(String message) {
        // 清理缓存&注销监听
        LogoutHelper.logout();

        // 启动登录
        SignInActivity.start(getActivity(), true, message);
        // Finishes the host activity after starting sign-in, so back does not return to the old
        // session.
        getActivity().finish();
    }

    /**
     * Reused across adds; it holds whatever instance the activity's addFragment returned.
     */
    private RecentContactsFragment mRecentContactsFragment;

    private void addRecentContactsFragment() {
        // A new list fragment is created only once, with the sessions container as its target.
        if (mRecentContactsFragment == null) {
            mRecentContactsFragment = new RecentContactsFragment();
            mRecentContactsFragment.setContainerId(R.id.ll_main_tab_sessions_fragment_container);
        }
        // The field is replaced by addFragment's return value, so later calls act on the fragment
        // the activity actually holds.
        mRecentContactsFragment = (RecentContactsFragment) ((UI) getActivity()).addFragment(mRecentContactsFragment);
        // The callback is set on the instance returned by addFragment, after it has been added.
        mRecentContactsFragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the list's session unread total to ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 回调函数，以供打开会话窗口时传入定制化参数，或者做其他动作
                switch (recent.getSessionType()) {
                    // P2P and team sessions open a chat by contact id, super teams only show a
                    // toast, and other session types do nothing.
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    case SUPER_TEAM:
                        ToastUtil.shortShow("超大群开发者按需实现");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                // 当然，你也可以自定义一些内建消息的缩略语，例如多媒体消息，可以根据具体的消息类型来设置不同的摘要消息。
                if (attachment instanceof GuessAttachment) {
                    // Checks run in order and the first matching type decides: a guess takes its
                    // value's description, an opened red packet builds text from session type and
                    // contact id, and the other listed types get a fixed bracketed label.
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    return "[白板]";
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else if (attachment instanceof RedPacketAttachment) {
                    return "[红包]";
                } else if (attachment instanceof RedPacketOpenedAttachment){
                    return ((RedPacketOpenedAttachment) attachment).getDesc(recent.getSessionType(), recent.getContactId());
                } else if (attachment instanceof MultiRetweetAttachment){
                    return "[聊天记录]";
                }
                // Any attachment type not listed above gets null.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Blocking lookup by uuid on the calling thread; with no message, no remote
                // extension, or an empty one, the result is null.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // The digest is the "content" entry of the first message's remote
                        // extension, cast to String.
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so ReLoginEvent arrives only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ReLoginEvent reLoginEvent) {
        LogUtils.log("ChangeAccountEvent=切换账号了111" + reLoginEvent.success);
    }

    /**
     * Repeats addRecentContactsFragment step by step; a change to either copy has to be made in
     * the other for both to behave alike.
     */
    private void reAddRecentContactsFragment() {
        if (mRecentContactsFragment == null) {
            mRecentContactsFragment = new RecentContactsFragment();
            mRecentContactsFragment.setContainerId(R.id.ll_main_tab_sessions_fragment_container);
        }
        // As in the first copy, the field becomes whatever instance addFragment returns.
        mRecentContactsFragment = (RecentContactsFragment) ((UI) getActivity()).addFragment(mRecentContactsFragment);
        mRecentContactsFragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the list's unread total to ReminderManager, as the first callback does.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 回调函数，以供打开会话窗口时传入定制化参数，或者做其他动作
                switch (recent.getSessionType()) {
                    // Same routing as the first copy: P2P and team open chats, super teams show a
                    // toast.
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    case SUPER_TEAM:
                        ToastUtil.shortShow("超大群开发者按需实现");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                // 当然，你也可以自定义一些内建消息的缩略语，例如多媒体消息，可以根据具体的消息类型来设置不同的摘要消息。
                if (attachment instanceof GuessAttachment) {
                    // Same type checks in the same order as the first copy, with null for unlisted
                    // types.
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    return "[白板]";
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else if (attachment instanceof RedPacketAttachment) {
                    return "[红包]";
                } else if (attachment instanceof RedPacketOpenedAttachment){
                    return ((RedPacketOpenedAttachment) attachment).getDesc(recent.getSessionType(), recent.getContactId());
                } else if(attachment instanceof MultiRetweetAttachment){
                    return "[聊天记录]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // Same blocking uuid lookup as the first copy, yielding the extension's "content"
                // entry or null.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }

}
