// Stand-in for the NIM SDK's FriendServiceObserve: listeners for the current account's friend and black lists.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        Store.FRIEND.register(observer, register);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        Store.BLACK.register(observer, register);
    }
}
