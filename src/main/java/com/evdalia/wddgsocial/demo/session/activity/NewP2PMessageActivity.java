/*
 * Shows a one-to-one chat screen on top of the UI kit's message activity, with a custom toolbar
 * whose title, buttons and subtitle follow the peer's profile, friendship and online state.
 * Observers for user info, contacts and custom notifications are registered in onCreate and
 * removed in onDestroy; the online-state observer is added and removed only when online state is
 * enabled. Together they refresh the title and show typing toasts while the screen is resumed. The
 * add button opens a contact picker, and its result drives a chain: load member avatars one at a
 * time with Glide, combine them into one picture, upload it, create a NIM team, send a
 * create-group request through the chat model set, then open the team session. Screens launch this
 * one through start, whose extras become the message fragment's arguments and can start an
 * outgoing call.
 */
package com.evdalia.wddgsocial.demo.session.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.app.base.easydialog.EasyButton;
import com.common.app.base.easydialog.EasyDialog;
import com.common.app.base.util.ToastUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.evdalia.baselib.data.UploadHelper;
import com.evdalia.baselib.entity.request.chat.CreateGroupRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.utils.ZipUtils;
import com.evdalia.baselib.utils.code.NineImageCombine;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.ReportActivity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.login.LoginActivity;
import com.evdalia.wddgsocial.demo.session.SessionHelper;
import com.evdalia.wddgsocial.demo.team.TeamCreateHelper;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * 点对点聊天界面
 */
public class NewP2PMessageActivity extends BaseMessageActivity implements P2PMessageView {

    /**
     * Built in onCreate with this activity as its P2PMessageView; onReportUser below is the view
     * callback it answers through.
     */
    private P2PMessagePresenter mPresenter;

    /**
     * Created lazily on the first registration and kept, so unregistering can pass the very
     * instance that was registered.
     */
    private UserInfoObserver uinfoObserver;
    private ProgressDialog mActionDialog;
    private EasyDialog mDlg;
    /**
     * True only between onResume and onStop; showCommandMessage drops notifications while it is
     * false, so no toasts appear while the screen is in the background.
     */
    private boolean isResume = false;

    private WdToolBar wdToolBar;
    /**
     * Same object as this, set in onCreate, so anonymous callbacks and SDK listeners can reach the
     * activity.
     */
    private Context context;

    /**
     * Puts the peer's account and the session customization in the intent; the anchor message is
     * added only when non-null. The fragment later receives all of these extras as its arguments.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, NewP2PMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, plus an isAv flag; parseIntent reads it and starts a call as soon
     * as the screen opens.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, boolean av) {
        Intent intent = new Intent();
        intent.putExtra("isAv", av);
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, NewP2PMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and context are set before the toolbar refresh and before any observer can
        // fire. requestBuddyInfo uses wdToolBar, so initWdToolBar (called from parseIntent) must
        // already have run.
        mPresenter = new P2PMessagePresenter(this);
        context = this;
        requestBuddyInfo();
        displayOnlineState();
        // Every registration here is undone with the same flag set to false in onDestroy; without
        // that the SDK would keep references to this activity after it closes.
        registerObservers(true);
        registerOnlineStateChangeListener(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Refreshes the title on every return to the screen, in case the nickname or remark
        // changed while another screen was on top.
        requestBuddyInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * 请求聊天对象信息
     */
    private void requestBuddyInfo() {
        // Writes the peer's display title for the P2P session straight into the custom toolbar; it
        // needs wdToolBar to be non-null.
        wdToolBar.setMyTitleContent(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    /**
     * 注册/注销资料变化及命令消息通知
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        // The same commandObserver and friendDataChangedObserver instances must be passed for both
        // register and unregister, which is why they are held in fields.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    /**
     * 注册/注销在线状态变化监听
     */
    private void registerOnlineStateChangeListener(boolean register) {
        // When online state is disabled the listener is never added, so the unregister call is
        // skipped too.
        if (NimUIKitImpl.enableOnlineState()) {
            NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * 好友资料变化通知
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Besides refreshing the title, each changed account is mirrored into
            // UserConvertCenter, which initWdToolBar and the group-creation code use to look up
            // friends.
            requestBuddyInfo();
            for (String i : accounts) {
                UserConvertCenter.getInstance().AddFriend(i);
            }
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            requestBuddyInfo();
            for (String i : accounts) {
                UserConvertCenter.getInstance().delFriend(i);
            }
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            // The blacklist callbacks pass the display name to setTitle rather than to the custom
            // toolbar, then update the blacklist state in UserConvertCenter for each account.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            for (String i : account) {
                UserConvertCenter.getInstance().pullBlack(i);
            }
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            for (String i : account) {
                UserConvertCenter.getInstance().pullWhite(i);
            }
        }
    };

    /**
     * 用户资料变更通知
     */
    private void registerUserInfoObserver() {
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Fires for any account list; the title is refreshed only when the current
                    // peer is among the changed accounts.
                    if (accounts.contains(sessionId)) {
                        requestBuddyInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false);
        }
    }

    /**
     * 命令消息接收观察者
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications from other sessions and from non-P2P sessions, so a team with
            // the same id cannot trigger toasts here.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * 用户在线状态变化通知
     */
    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            if (accounts.contains(sessionId)) {
            }
        }
    };

    /**
     * 显示在线状态
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        // Asks the online-state content provider for the peer's detail text and shows it as the
        // toolbar subtitle. It runs once from onCreate.
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }


    /**
     * 命令消息更新
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            // The content is parsed as JSON and its id field picks the toast. For content {"id":1}
            // the long typing notice appears. Any other id shows the raw content briefly. Parsing
            // errors are swallowed, so malformed content shows nothing.
            int id = JSON.parseObject(content).getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "command: " + content, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected MessageFragment fragment() {
        // Reuses the launch extras (account, customization, anchor, isAv) as fragment arguments
        // and adds the P2P session type. This relies on start having put extras into the intent.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    /**
     * Does nothing; the header on this screen is the WdToolBar set up in initWdToolBar.
     */
    @Override
    protected void initToolBar() {
    }

    protected void initWdToolBar() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        // Sets the title first; the visibility rules below then pick which of the head image, info
        // button and add button appear.
        wdToolBar.setMyTitleContent(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        // For the session "10000" no click listeners are attached and all three controls are
        // hidden in the else branch.
        if (!"10000".equals(sessionId)) {
            wdToolBar.getBtAdd().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createTeamMsg();
                }
            });
            wdToolBar.getBtInfo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the info button and the head image open the peer's dynamic page. The
                    // cached FriendBean is used when present; otherwise the user is fetched by NIM
                    // id and the navigation happens in that callback.
                    String nimId = getIntent().getStringExtra("account");
                    if (UserConvertCenter.getInstance().getUserSynByNimID(nimId) != null) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", UserConvertCenter.getInstance().getUserSynByNimID(nimId).getiUserID())
                                .navigation(NewP2PMessageActivity.this);
                    } else {
                        UserConvertCenter.getInstance().getUserInfoByNimID(nimId, new UserConvertCenter.OnLoadUserInfoSuccess() {
                            @Override
                            public void onLoadUserInfo(FriendBean userInfoBean) {
                                ARouter.getInstance().build("/app/userDynamic")
                                        .withLong("userId", userInfoBean.getiUserID())
                                        .navigation(NewP2PMessageActivity.this);
                            }
                        });
                    }
                }
            });
            wdToolBar.getIvHead().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nimId = getIntent().getStringExtra("account");
                    if (UserConvertCenter.getInstance().getUserSynByNimID(nimId) != null) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", UserConvertCenter.getInstance().getUserSynByNimID(nimId).getiUserID())
                                .navigation(NewP2PMessageActivity.this);
                    } else {
                        UserConvertCenter.getInstance().getUserInfoByNimID(nimId, new UserConvertCenter.OnLoadUserInfoSuccess() {
                            @Override
                            public void onLoadUserInfo(FriendBean userInfoBean) {
                                ARouter.getInstance().build("/app/userDynamic")
                                        .withLong("userId", userInfoBean.getiUserID())
                                        .navigation(NewP2PMessageActivity.this);
                            }
                        });
                    }
                }
            });
            // A friend gets the head image and the add button. The user's own account and any
            // non-friend both get only the info button, so a group can be started only from a
            // friend's chat.
            if (UserConvertCenter.getInstance().getIsFriendByNimId(sessionId)) {
                wdToolBar.getIvHead().setVisibility(View.VISIBLE);
                wdToolBar.getBtInfo().setVisibility(View.GONE);
                wdToolBar.getBtAdd().setVisibility(View.VISIBLE);
            } else if (UserHelper.getInstance(context).getUserBean().getNeteaseID().equals(sessionId)) {
                wdToolBar.getIvHead().setVisibility(View.GONE);
                wdToolBar.getBtInfo().setVisibility(View.VISIBLE);
                wdToolBar.getBtAdd().setVisibility(View.GONE);
            } else {
                wdToolBar.getIvHead().setVisibility(View.GONE);
                wdToolBar.getBtInfo().setVisibility(View.VISIBLE);
                wdToolBar.getBtAdd().setVisibility(View.GONE);
            }
        } else {
            wdToolBar.getIvHead().setVisibility(View.GONE);
            wdToolBar.getBtInfo().setVisibility(View.GONE);
            wdToolBar.getBtAdd().setVisibility(View.GONE);
        }

        // The left toolbar button goes through onNavigateUpClicked, the same path as the
        // navigation icon in setToolBar.
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigateUpClicked();
            }
        });
    }

    private void doReportDynimic(long reportUser) {
        ReportModel reportModel = new ReportModel();
        // The current user is the reporter. The peer's user id fills both the reported-user and
        // reported-content fields, with report type 4, before the report screen opens.
        reportModel.setIreportid(UserHelper.getInstance(this).getUserId());
        reportModel.setIreportedid(reportUser);
        reportModel.setIreporttype(4);
        reportModel.setIreportedcontentid(reportUser);
        ReportActivity.start(this, reportModel);
    }

    private void showMoreOp(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.menu_op_set);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_report) {
                    // The dialog asks for a reason in view_reason. An empty reason shows a centred
                    // toast and returns early from the positive callback.
                    mDlg = new EasyDialog.Builder<>(NewP2PMessageActivity.this)
                            .title("请输入原因")
                            .customView(R.layout.view_reason, false)
                            .autoDismiss(true)
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new EasyDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull EasyDialog dialog, @NonNull EasyButton.EasyButtonType which) {
                                    EditText et = mDlg.findViewById(R.id.editText);
                                    String text = et.getText().toString();
                                    if (TextUtils.isEmpty(text)) {
                                        ToastUtil.showCenterToast(NewP2PMessageActivity.this, "失败，没有原因");
                                        return;
                                    }
                                }
                            })
                            .build();
                    mDlg.show();
                }
                return true;
            }
        });
    }

    @Override
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        // Installs the toolbar as the action bar but hides its built-in title, because the title
        // is drawn by the custom toolbar.
        toolbar = findViewById(toolBarId);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The navigation icon and its click handler are set only when the options ask for them; a
        // zero start inset keeps content right after the icon.
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    @Override
    public void onReportUser(boolean isSuccess, int code, String msg) {
        // The progress dialog is closed and the server message shown whether or not the report
        // succeeded.
        dismissActionDialog();
        ToastUtil.showCenterToast(this, msg);
    }

    private void showActionDialog(String... msg) {
        // With no argument the default text is used; the dialog always appends "...". For example,
        // "请稍后..." is shown as "请稍后......".
        String s = msg.length == 0 ? "请稍后..." : msg[0];
        // One non-cancelable dialog is created lazily and reused; later calls only change its
        // message.
        if (mActionDialog == null) {
            mActionDialog = new ProgressDialog(this);
            mActionDialog.setCancelable(false);
            mActionDialog.setCanceledOnTouchOutside(false);
        }
        mActionDialog.setMessage(s + "...");
        mActionDialog.show();
    }

    private void dismissActionDialog() {
        // Safe to call when no dialog was ever shown, since both null and hidden states are
        // skipped.
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    private void createTeamMsg() {
        // A user who is not logged in is sent to the login screen instead of the picker.
        if (LogInOutUtil.isUserLogin()) {
            ArrayList<String> memberAccounts = new ArrayList<>();
            memberAccounts.add(sessionId);
            // The picker starts with the current peer as a member. Request code 93 is what
            // onActivityResult matches to run group creation.
            ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(memberAccounts, 79);
            NimUIKit.startContactSelector(context, option, 93);
        } else {
            Intent i = new Intent(context, LoginActivity.class);
            startActivity(i);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 93 && Activity.RESULT_OK == resultCode) { // 选人返回
            // Clears avatars left from an earlier selection, since generateAv appends every loaded
            // bitmap to this shared list.
            bitmaps.clear();
            final ArrayList<String> avStrings = new ArrayList<>();
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected != null && !selected.isEmpty()) {
                String teamName = null;
                int i = 0;
                // Walks the picked accounts and skips nulls and accounts with no cached
                // FriendBean. The remark wins over the nickname, and a null name stops the loop.
                // The counter grows only for members that get past these checks. Example: picking
                // A, B, C and D (all cached and named) gives the team name "A,B,C" and collects
                // the avatars of up to the first eight counted members.
                for (String nimId : selected) {
                    if (nimId == null) continue;
                    FriendBean friendBean = UserConvertCenter.getInstance().getUserSynByNimID(nimId);
                    if (friendBean == null) continue;
                    String name = UserConvertCenter.getInstance().getUserSynByNimID(nimId).getvUserNickName();
                    String remark = UserConvertCenter.getInstance().getUserSynByNimID(nimId).getvFriendRemark();
                    if (remark != null) {
                        name = remark;
                    }
                    if (name == null) break;
                    // An avatar is added only while i is 0 to 7; with the user's own avatar
                    // inserted first below, at most nine pictures are combined.
                    if (i <= 7 && friendBean.getvUserAvatar() != null)
                        avStrings.add(friendBean.getvUserAvatar());
                    if (i <= 2) {
                        if (teamName == null) {
                            teamName = name;
                        } else {
                            teamName = teamName + "," + name;
                        }
                    }
                    i++;
                }
                String av = UserHelper.getInstance(NewP2PMessageActivity.this)
                        .getUserBean().getUserinfo().getVuseravatar();
                // The user's own avatar is placed at index 0, so it always comes first in the
                // combined picture.
                if (av != null) {
                    avStrings.add(0, av);
                }
                try {
                    // The same selected list travels through the whole chain; createChatGroup
                    // later inserts the user's own NIM id at its head.
                    generateAv(avStrings, teamName, selected);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(context, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Filled by the Glide callbacks in load order. A new load starts only after the previous one
     * finishes, so the order follows the avatar list, minus failed loads.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Works recursively on the head of avs. An empty head URL is dropped at once. A non-empty one
     * is loaded as a bitmap, and generateNextAv removes it and recurses. When the list is empty,
     * the collected bitmaps are combined and the team is created.
     */
    public void generateAv(final ArrayList<String> avs, final String teamName, final ArrayList<String> selected) throws ExecutionException, InterruptedException {
        if (avs.size() <= 0) {
            // Combines the collected bitmaps into one picture using fixed size values and a light
            // grey background; a null result means nothing could be drawn.
            Bitmap bitmap = NineImageCombine.combineImages(bitmaps, 120, 5, Color.LTGRAY);
            if (bitmap != null) {
                // The combined picture is written to a local file first, because the uploader
                // takes a File.
                final String imgPath = ZipUtils.saveBitmap(context, bitmap);
                if (imgPath != null) {
                    // An upload token is requested first, and the upload runs only after it
                    // arrives. If the token request fails, only a toast is shown and no team is
                    // created.
                    JinJinModelSet.getInstance().getCommonModelSet().getToken("jinjin")
                            .subscribe(new BaseSubscriber<String>() {
                                @Override
                                public void onNextStep(String imgToken) {
                                    File file = new File(imgPath);
                                    // A random UUID name keeps uploads from overwriting each
                                    // other's keys.
                                    final String imgName = UUID.randomUUID().toString() + ".jpg";
                                    // Only a progress handler is set, and it ignores progress; the
                                    // other upload options stay null or false.
                                    UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                                        @Override
                                        public void progress(String key, double percent) {
                                        }
                                    }, null);
                                    UploadManager uploadManager = UploadHelper.newUploadManager();
                                    uploadManager.put(file, imgName, imgToken,
                                            new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                                    // When the upload succeeds, the public URL is built from
                                                    // the returned key and becomes the team avatar; otherwise
                                                    // the group goes without one.
                                                    String imgUrl = info != null && info.isOK() ? "http://images.example/" + key : "";
                                                    createChatNimGroup(teamName, selected, imgUrl);
                                                }
                                            }, uploadOptions);
                                }

                                @Override
                                public void onErrorStep(String error) {
                                    ToastUtil.showToast(context, error);
                                }
                            });
                } else {
                    // If the picture cannot be saved, the team is still created, with an empty
                    // avatar URL.
                    createChatNimGroup(teamName, selected, "");
                }
            } else { // no avatar picture at all: the group goes without one
                createChatNimGroup(teamName, selected, "");
            }
        } else {
            // Always looks at index 0; processed entries are removed, so the list itself holds the
            // remaining work.
            String avString = avs.get(0);
            if (TextUtils.isEmpty(avString)) {
                avs.remove(0);
                generateAv(avs, teamName, selected);
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(avs.get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                bitmaps.add(resource);
                                generateNextAv(avs, teamName, selected);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // The avatar is left out; the next one is loaded as after a success.
                                generateNextAv(avs, teamName, selected);
                            }
                        });
            }
        }
    }

    /** Drops the avatar just handled and goes on with the rest. */
    private void generateNextAv(ArrayList<String> avs, String teamName, ArrayList<String> selected) {
        // The size check keeps a late callback from removing from an already empty list. Checked
        // exceptions from the next step are only printed, which ends the chain without a team.
        if (avs.size() != 0) {
            avs.remove(0);
            try {
                generateAv(avs, teamName, selected);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void createChatNimGroup(final String teamName, final ArrayList<String> selected, final String titleUrl) {
        String groupName;
        // With no usable member names, a fixed default is used. Otherwise the user's own nickname
        // is put in front, e.g. "Me" plus "A,B,C" gives "Me,A,B,C".
        if (teamName == null) {
            groupName = "群聊";
        } else {
            String nickName = UserHelper.getInstance(context).getUserBean().getUserinfo().getVusernickname();
            groupName = nickName + "," + teamName;
        }

        final String finalTeamName = groupName;
        // Creates the NIM team with the chosen members and avatar URL, which is passed twice to
        // the helper.
        TeamCreateHelper.createAdvancedNewTeam(groupName, context, selected,titleUrl,
                new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult createTeamResult) {
                        Team team = createTeamResult.getTeam();
                        String teamId = null;
                        // Only a returned team continues to the backend request; a missing team
                        // ends the flow silently.
                        if (team != null) {
                            teamId = team.getId();
                            createChatGroup(selected, finalTeamName, teamId, titleUrl);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                },titleUrl);
    }

    private void createChatGroup(ArrayList<String> idlist, String teamName, final String teamId, String titleUrl) {
        // Builds the request for the chat model set. The user list has the current user first,
        // followed by each picked member. Each picked member's NIM id must map to a numeric user
        // id here, or parseLong throws.
        CreateGroupRequestBean bean = new CreateGroupRequestBean();
        bean.setIuserid(UserHelper.getInstance(context).getUserId());
        bean.setIusermappingid(UserHelper.getInstance(context).getUserBean().getNeteaseID());
        List<Long> ids = new ArrayList<>();
        ids.add(UserHelper.getInstance(context).getUserId());
        for (String yxid : idlist) {
            ids.add(Long.parseLong(UserConvertCenter.getInstance().getUserIdSynByNimID(yxid)));
        }
        // This mutates the list the caller passed in: the user's own NIM id becomes its first
        // entry, so both member lists start with the current user.
        idlist.add(0, UserHelper.getInstance(context).getUserBean().getNeteaseID());
        bean.setIusermappingids(idlist);
        bean.setVgroupavatar(titleUrl);
        bean.setVgroupname("");
        bean.setVgroupname(teamName);
        // The backend group id is the NIM team id, so the team id must be numeric.
        bean.setIgroupid(Long.parseLong(teamId));
        bean.setIuserids(ids);
        JinJinModelSet.getInstance().getChatModelSet()
                .createGroup(bean)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        // After the backend confirms, opening the team session and closing this
                        // chat are posted 50 ms later on the main thread, so both happen on the UI
                        // thread after the callback returns.
                        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SessionHelper.startTeamSession(context, teamId);
                                finish();
                            }
                        }, 50);
                    }

                    @Override
                    public void onErrorStep(String error) {
                        // A backend failure shows a toast, but the NIM team created before stays
                        // in place.
                        ToastUtil.showCenterToast(context, error);
                    }
                });
    }

    @Override
    protected void parseIntent() {
        // The toolbar is built right after the base class reads the intent, since it needs
        // sessionId.
        super.parseIntent();
        initWdToolBar();
        if (getIntent().getBooleanExtra("isAv", false)) {
            // Launches made through the start variant with av set to true go straight into a call.
            startAudioVideoCall();
        }
    }

    public void startAudioVideoCall() {
        // 2: video call type, 1: started from inside the app
        AVChatKit.outgoingCall(this, getIntent().getStringExtra("account"), UserInfoHelper.getUserDisplayName(getIntent().getStringExtra("account")), 2, 1);
    }
}
