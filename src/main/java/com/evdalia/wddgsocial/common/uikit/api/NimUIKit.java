/*
 * Holds the IM kit's process-wide state in static fields: the application context set by init, the
 * signed-in account, the providers the app registers and the team helpers. init must run first,
 * since isInitComplete and getContext rely on the context it stores. login wraps the SDK's
 * AuthService login so the account field is updated before the caller's callback runs; logout only
 * clears that field. The remaining methods route to SessionHelper and ContactSelectActivity or
 * hand back what was stored.
 */
package com.evdalia.wddgsocial.common.uikit.api;

import android.content.Context;

import com.evdalia.wddgsocial.common.uikit.api.model.CustomPushContentProvider;
import com.evdalia.wddgsocial.common.uikit.api.model.contact.ContactEventListener;
import com.evdalia.wddgsocial.common.uikit.api.model.location.LocationProvider;
import com.evdalia.wddgsocial.common.uikit.api.model.main.OnlineStateContentProvider;
import com.evdalia.wddgsocial.common.uikit.api.model.team.TeamChangedObservable;
import com.evdalia.wddgsocial.common.uikit.api.model.team.TeamProvider;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;

/**
 * Entry of the app's IM kit: set up once by the application, then logs the IM account in and
 * out and keeps the app's providers for the chat screens.
 */
public final class NimUIKit {
    private static Context context;
    private static String account;
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    public static void init(Context context, UIKitOptions options) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity alive.
        NimUIKit.context = context.getApplicationContext();
        // Creates the cache directory and any missing parents; if it already exists, nothing
        // changes.
        new File(options.appCacheDir).mkdirs();
    }

    public static boolean isInitComplete() {
        // True once init has run, since the context is set only there.
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** Logs in to IM; on success the kit's account is the one logged in. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The account comes from the SDK's reply, so getAccount reflects the account
                // actually logged in. On failure or exception the field keeps its earlier value.
                account = param.getAccount();
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        // Returned so the caller can abort a pending login.
        return future;
    }

    /** Forgets the account; the SDK's own logout is the caller's. */
    public static void logout() {
        // Only the kit's field is cleared; DemoCache and the preferences keep their own copies.
        account = null;
    }

    /** Opens the chat with the account (see SessionHelper). */
    public static void startP2PSession(Context context, String account) {
        SessionHelper.startP2PSession(context, account);
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    /**
     * One provider for the whole process, created when the class loads.
     */
    private static final TeamProvider teamProvider = new TeamProvider();
    private static TeamChangedObservable teamChangedObservable;
    private static ContactEventListener contactEventListener;

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    /** Made on first use; it then follows the IM service's team changes. */
    public static synchronized TeamChangedObservable getTeamChangedObservable() {
        // The method is synchronized, so two threads cannot each create an instance, which would
        // register the SDK team observers twice.
        if (teamChangedObservable == null) {
            teamChangedObservable = new TeamChangedObservable();
        }
        return teamChangedObservable;
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }
}
