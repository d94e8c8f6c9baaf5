package com.evdalia.wddgsocial.util;

import com.evdalia.baselib.entity.response.FriendEntity;

public class AccountHelper {

    public static int getIToUID(String vWYUserID) {
        int iUid = 0;
        for (FriendEntity friendEntity : AppDataCacheUtils.getInstance().getFriendEntityList()) {
            // Matches the friend whose ID equals the argument exactly;
            // returns 0 when none match.
            if (friendEntity.getvWYUserID().equals(vWYUserID)) {
                iUid = friendEntity.getiFriendUID();
                break;
            }
        }
        return iUid;
    }
}
