// Stand-in for the NIM SDK's AuthService: login records the current account in the in-memory store, logout clears it.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** An empty account or token is refused with 302, the wrong-credentials code. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        AbortableFuture<LoginInfo> f = new AbortableFuture<>();
        boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        if (ok) {
            Store.STATUS.post(StatusCode.LOGINING);
            Store.s.login(info.getAccount());
        }
        f.done(ok ? ResponseCode.RES_SUCCESS : 302, info);
        return f;
    }

    public void logout() {
        if (Store.s.account == null) return;
        Store.s.account = null;
        Store.STATUS.post(StatusCode.UNLOGIN);
    }

    /** No other client of an account runs in-process, so there is none to reach: done at once. */
    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        return new InvocationFuture<Void>().done(ResponseCode.RES_SUCCESS, null);
    }

    /** Only another client of the same account can kick this one out; none runs in-process, so there is no kicker (0). */
    public int getKickedClientType() {
        return 0;
    }

    public int getKickedCustomClientType() {
        return 0;
    }
}
