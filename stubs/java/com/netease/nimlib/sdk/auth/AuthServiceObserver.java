// Stand-in for the NIM SDK's AuthServiceObserver: login-state and other-client listeners.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        Store.STATUS.register(observer, register);
    }

    /** No other client of an account runs in this process, so there is never a change to report. */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
    }
}
