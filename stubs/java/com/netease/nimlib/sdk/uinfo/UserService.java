// Stand-in for the NIM SDK's UserService: user infos of the accounts that have logged in, each changed by its own account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
    /** null for an account never seen. */
    public NimUserInfo getUserInfo(String account) {
        return Store.s.users.get(account);
    }

    /** Unknown accounts are left out. */
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> r = new ArrayList<>();
        for (String a : accounts) if (Store.s.users.containsKey(a)) r.add(Store.s.users.get(a));
        return r;
    }

    /** Changes the current account's own info (408 when logged out). */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        Store.User u = Store.s.account == null ? null : Store.s.users.get(Store.s.account);
        if (u != null) {
            if (fields.containsKey(UserInfoFieldEnum.Name)) u.name = (String) fields.get(UserInfoFieldEnum.Name);
            if (fields.containsKey(UserInfoFieldEnum.AVATAR)) u.avatar = (String) fields.get(UserInfoFieldEnum.AVATAR);
            Store.USER.post(Store.list(u));
        }
        return new InvocationFuture<Void>().done(u == null ? 408 : ResponseCode.RES_SUCCESS, null);
    }
}
