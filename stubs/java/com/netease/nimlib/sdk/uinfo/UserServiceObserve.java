// Stand-in for the NIM SDK's UserServiceObserve: listeners for changed user infos.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        Store.USER.register(observer, register);
    }
}
