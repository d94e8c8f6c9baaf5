/*
 * Runs the main screen: a ViewPager of MainTab pages with a row of text tabs built in code, and
 * the two kept in step. Intents arriving at start or through onNewIntent are read for a sign-out
 * request, a tapped message notification or an incoming call. Each handled extra is removed so
 * that reading the intent again does nothing. EventBus delivers account switches, which sign in to
 * the server, store the new session and move the IM client to the new account.
 */
package com.evdalia.wddgsocial.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TabFragment;
import com.evdalia.wddgsocial.common.utils.DateUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.RecommendUser;
import com.evdalia.wddgsocial.main.mine.model.bean.UserRecommendRecord;
import com.evdalia.wddgsocial.main.mine.model.params.LocationInfoParams;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.reminder.ReminderItem;
import com.evdalia.wddgsocial.main.reminder.ReminderManager;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.model.bean.QueryUserByQrBean;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.team.TeamCreateHelper;
import com.evdalia.wddgsocial.main.sessions.view.fragment.MainSessionsFragment;
import com.evdalia.wddgsocial.map.event.ChangeAccountEvent;
import com.evdalia.wddgsocial.map.event.ReLoginEvent;
import com.evdalia.wddgsocial.signin.LogoutHelper;
import com.evdalia.wddgsocial.signin.model.bean.SignInBean;
import com.evdalia.wddgsocial.signin.model.params.SignInParams;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The main screen: the trends, sessions and mine tabs. It opens what a notification or a call
 * brought in, recommends friends once a day, switches to the operator account picked in the
 * mine tab, and signs out (logout).
 */
public class MainActivity extends BaseActivity implements ReminderManager.UnreadNumChangedCallback {
    /**
     * Keys read from incoming intents in onParseIntent; a notification must use the same strings
     * for its extras to be recognised.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String EXTRA_CALL_FLAG = "com.netease.yunxin.nertc.nertcvideocall.notification.flag";
    private static final String EXTRA_CALL = "com.netease.yunxin.nertc.nertcvideocall.notification.extra";
    /**
     * Set only by logout; its presence, whatever its value, triggers sign-out.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    private ViewPager mViewPager;
    private LinearLayout mLlTabs;
    private MainTabPagerAdapter mAdapter;
    private MainController mMainController;

    /** Opens (or brings back) the main screen with the extras of the given intent, if any. */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running main screen and removes the screens
        // above it, so the extras arrive through onNewIntent instead of in a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Signs out through the main screen, which then opens sign-in; quit says the server ended the
     * session, which sign-in tells the user as a kick-out.
     */
    public static void logout(Context context, boolean quit) {
        // An empty intent carrying only the quit flag; onParseIntent sees the key and runs the
        // sign-out.
        start(context, new Intent().putExtra(EXTRA_APP_QUIT, quit));
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivity() {
        // Makes the network requests, and shows the friend tip, for the QR lookup, the
        // recommendations and the account switch.
        mMainController = new MainController(this);
    }

    @Override
    public void initView() {
        mViewPager = findView(R.id.vp_main);
        mLlTabs = findView(R.id.ll_main_tabs);
        mAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), this, mViewPager);
        // Keeps the adapter's count of off-screen pages alive on each side of the current one, so
        // swiping back does not rebuild them.
        mViewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        mViewPager.setAdapter(mAdapter);
        // One text tab per MainTab, added in enum order. initListener, selectTab and
        // onUnreadNumChanged find tabs by child index, so each tab's tabIndex has to equal its
        // position in values().
        for (MainTab tab : MainTab.values()) {
            TextView tabView = new TextView(this);
            tabView.setText(tab.resId);
            tabView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third.
            mLlTabs.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(MainTab.TRENDS.tabIndex);
    }

    @Override
    protected void initListener() {
        for (MainTab tab : MainTab.values()) {
            mLlTabs.getChildAt(tab.tabIndex).setOnClickListener(v -> onTabClick(tab));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Both registrations are undone in onDestroy. EventBus requires this class to have a
        // @Subscribe method, which onEventMessage provides.
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        onParseIntent();
        // Recommendations run only when the stored isSignIn flag is true.
        if (SpUtil.getBoolean("isSignIn")) {
            recommendFriends();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which onParseIntent reads; without it
        // the first launch intent would be read again.
        setIntent(intent);
        onParseIntent();
    }

    @Override
    protected void onDestroy() {
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        // Sign-out is checked first and ends this screen: LogoutHelper runs, then sign-in opens
        // with the quit flag.
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            boolean quit = intent.getBooleanExtra(EXTRA_APP_QUIT, false);
            // Removed before acting, so parsing the same intent again does not sign out twice.
            intent.removeExtra(EXTRA_APP_QUIT);
            LogoutHelper.logout();
            SignInActivity.start(this, quit, "");
            finish();
        } else if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            // 点击通知栏消息，打开该会话
            IMMessage message = (IMMessage) intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
            // Removed so the same chat is not reopened when the intent is parsed again.
            intent.removeExtra(EXTRA_NOTIFY_CONTENT);
            // Team messages open the team chat by session id; any other session type opens a
            // one-to-one chat with that account.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                SessionHelper.startTeamSession(this, message.getSessionId());
            } else {
                SessionHelper.startP2PSession(this, message.getSessionId());
            }
        } else if (intent.getBooleanExtra(EXTRA_CALL_FLAG, false)) {
            // 音视频来电通知，打开通话页面
            Bundle call = intent.getBundleExtra(EXTRA_CALL);
            // Both call extras are removed, so parsing the same intent again does not reopen the
            // call screen.
            intent.removeExtra(EXTRA_CALL_FLAG);
            intent.removeExtra(EXTRA_CALL);
            // A missing bundle still opens the call screen, with empty extras.
            startActivity(new Intent(this, NERTCVideoCallActivity.class).putExtras(call != null ? call : new Bundle()));
        }
    }

    /** The sessions tab's "+" menu: the friends picked for a group chat, or the QR code scanned. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parsed before the result check. It is non-null only for the scanner's request code,
        // which is how the scan case is told apart below.
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == MainSessionsFragment.REQUEST_CODE_ADVANCED) {
            // 选一人开单聊，多人建群
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            // Exactly one friend picked opens a one-to-one chat; any other count goes to team
            // creation.
            if (selected.size() == 1) {
                SessionHelper.startP2PSession(this, selected.get(0));
            } else {
                TeamCreateHelper.createAdvancedTeam(this, selected);
            }
        } else if (scan != null && !TextUtils.isEmpty(scan.getContents())) {
            onScanned(scan.getContents());
        }
    }

    /** A group's code opens its verify screen; a user's code opens that user's profile. */
    private void onScanned(String qrcode) {
        // A code starting with "teamId=" carries a group share id. substring(7) drops that
        // seven-character prefix, so "teamId=123" gives "123".
        if (qrcode.startsWith("teamId=")) {
            ARouter.getInstance().build("/app/verifyAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withString("shareId", qrcode.substring(7)).navigation(this);
            return;
        }
        showLoading();
        // JSONObject.quote escapes the scanned text and wraps it in quotes, so a"b becomes "a\"b"
        // and the body stays valid JSON.
        String data = "{\"QrCodeText\":" + JSONObject.quote(qrcode) + "}";
        // The loading indicator shown above is closed in both callbacks.
        mMainController.queryUserInfoByQr(NetworkAddress.URL_QUERY_USER_INFO_BY_QR, BaseParams.createSignedJson(data), new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                closeLoading();
                QueryUserByQrBean bean = JsonUtil.fromJson(response, QueryUserByQrBean.class);
                // A null parse result means no such user. A user without an IM id gets a toast
                // instead of the profile, because the profile is opened by IM id.
                if (bean == null) {
                    ToastUtil.shortShow(R.string.user_not_exsit);
                } else if (TextUtils.isEmpty(bean.getImId())) {
                    ToastUtil.shortShow(R.string.user_info_uncompleted);
                } else {
                    UserProfileActivity.start(MainActivity.this, bean.getImId());
                }
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                ToastUtil.shortShow(error);
            }
        });
    }

    private void onTabClick(MainTab tab) {
        TabFragment fragment = (TabFragment) mAdapter.getItem(tab.tabIndex);
        // Tapping the tab already shown lets its fragment react; any other tab switches pages
        // without the scroll animation.
        if (fragment.isCurrent()) {
            fragment.onCurrentTabClicked();
        } else {
            mViewPager.setCurrentItem(tab.tabIndex, false);
        }
    }

    private void selectTab(int position) {
        // Colours the tab at the given position primary and every other tab gray. It is called
        // from initView and on every page change.
        for (int i = 0; i < mLlTabs.getChildCount(); i++) {
            ((TextView) mLlTabs.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.colorGray));
        }
    }

    /** The sessions tab shows how many messages are unread. */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Only the session reminder changes a tab; other reminder ids are ignored.
        if (item.getId() != ReminderManager.SESSION) {
            return;
        }
        // Rebuilt from the tab's own title each time: a count of 5 appends " 5", and zero leaves
        // the bare title.
        String title = getString(MainTab.SESSIONS.resId);
        ((TextView) mLlTabs.getChildAt(MainTab.SESSIONS.tabIndex)).setText(item.getUnread() > 0 ? title + " " + item.getUnread() : title);
    }

    /** Recommends people nearby, once a day for each account signed in on this device. */
    private void recommendFriends() {
        // The day key in yyyy-MM-dd. Entries from other days are dropped below, so the saved
        // record only ever holds today's entries.
        String today = DateUtil.getDateString();
        // Is 0 when no user id is stored, and is then tracked like any other id.
        long userId = SpUtil.getLong("userId", 0);
        UserRecommendRecord record = JsonUtil.fromJson(SpUtil.getString(SpUtil.KEY_USER_RECOMMEND_TIP_USER, ""), UserRecommendRecord.class);
        if (record == null) {
            record = new UserRecommendRecord();
            record.recommendUsers = new ArrayList<>();
        }
        // 只保留今天的记录
        ArrayList<RecommendUser> todays = new ArrayList<>();
        // Keeps today's entries for other accounts, and stops at once if this account already has
        // one today. So each account gets at most one request per day, and two accounts on one
        // device each get theirs.
        for (RecommendUser user : record.recommendUsers) {
            if (today.equals(user.date)) {
                if (user.userId == userId) {
                    return;
                }
                todays.add(user);
            }
        }
        RecommendUser shown = new RecommendUser(today, userId);
        // Uses the stored location, or the fixed default coordinates when none is saved, kept as
        // strings for the request.
        shown.Lat = String.valueOf(SpUtil.getFloat("latitude", 31.35341F));
        shown.Lon = String.valueOf(SpUtil.getFloat("longitude", 120.96689F));
        todays.add(shown);
        record.recommendUsers = todays;
        // Saved before the request is sent, so a failed or empty response still counts as today's
        // recommendation.
        SpUtil.saveString(SpUtil.KEY_USER_RECOMMEND_TIP_USER, JsonUtil.toJson(record));
        mMainController.getFriendList(NetworkAddress.URL_USER_RECOMMEND, BaseParams.createSignedJson(JsonUtil.toJson(new LocationInfoParams(shown.Lat, shown.Lon))), new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                // The tip shows only for a non-empty JSON array and only while the screen is still
                // open. A failure is ignored.
                if (!isFinishing() && response.startsWith("[") && !"[]".equals(response)) {
                    mMainController.showFriendTip(MainActivity.this, response);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /** The operator picked one of its accounts in the mine tab: sign in as that account. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ChangeAccountEvent event) {
        // Signs in with the stored device id, the stored location or its defaults, and the picked
        // account's mobile.
        SignInParams params = new SignInParams(SpUtil.getString("androidId"), SpUtil.getFloat("latitude", 31.35341F) + "",
                SpUtil.getFloat("longitude", 120.96689F) + "", event.Mobile, 1, 1, "");
        mMainController.operateAccountLogin(NetworkAddress.URL_OPERATE_ACCOUNT_LOGIN, BaseParams.createSignedJson(JsonUtil.toJson(params)), new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                SignInBean signInBean = JsonUtil.fromJson(response, SignInBean.class);
                if (signInBean == null) {
                    ToastUtil.shortShow("数据解析异常");
                    return;
                }
                // Stores the local clock minus the server time in seconds; for example, 1000 local
                // and 990 server store 10.
                SpUtil.saveLong("timeStampDistance", System.currentTimeMillis() / 1000 - signInBean.getSerTm());
                // The new account's session replaces the stored one before the IM switch, so it is
                // kept even if the IM sign-in then fails.
                SpUtil.saveLong("userId", signInBean.getUserId());
                SpUtil.saveString("userToken", signInBean.getToken());
                SpUtil.saveString("phoneNumber", signInBean.getMobile());
                SpUtil.saveString("imId", signInBean.getNeteaseId());
                SpUtil.saveString("imToken", signInBean.getNetEaseToken());
                switchImAccount(signInBean.getNeteaseId(), signInBean.getNetEaseToken());
                // 我的页面按新账号重新加载
                EventBus.getDefault().post(new ReLoginEvent(true));
            }

            @Override
            public void onFail(String error) {
                ToastUtil.shortShow(error);
            }
        });
    }

    private void switchImAccount(String imId, String imToken) {
        // The current IM session is logged out first, then the UI kit signs in with the new
        // credentials.
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.login(new LoginInfo(imId, imToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // DemoCache records the new account only once the IM sign-in succeeds; a failure
                // leaves it unchanged and shows a toast.
                DemoCache.setAccount(imId);
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.shortShow(R.string.login_failed);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.shortShow(R.string.login_exception);
            }
        });
    }

}
