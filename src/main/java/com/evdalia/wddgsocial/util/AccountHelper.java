package com.evdalia.wddgsocial.util;

import com.evdalia.baselib.entity.response.FriendEntity;

public class AccountHelper {

    public static int getIToUID(String vWYUserID) {
        int iUid = 0;
        for (FriendEntity friendEntity : AppDataCacheUtils.getInstance().getFriendEntityList()) {
            // Matches on substring containment, so the first friend whose ID merely contains the
            // argument wins; returns 0 when none match.
            if (friendEntity.getvWYUserID().contains(vWYUserID)) {
                iUid = friendEntity.getiFriendUID();
                break;
            }
        }
        return iUid;
    }
}
