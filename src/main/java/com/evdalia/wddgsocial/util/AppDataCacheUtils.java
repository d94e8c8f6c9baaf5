/*
 * Keeps the friend list in one lazily created, process-wide instance; callers get it through
 * getInstance, replace the list with setFriendEntityList and read it back with
 * getFriendEntityList.
 */
package com.evdalia.wddgsocial.util;

import com.evdalia.baselib.entity.response.FriendEntity;

import java.util.ArrayList;
import java.util.List;

public class AppDataCacheUtils {

    private List<FriendEntity> friendEntityList;

    /**
     * 缓存数据
     */
    private volatile static AppDataCacheUtils mInstance;

    public static AppDataCacheUtils getInstance() {
        if (null == mInstance) {
            synchronized (AppDataCacheUtils.class) {
                // The second null check inside the lock means two threads that both passed the
                // first check still create only one instance.
                if (null == mInstance) {
                    mInstance = new AppDataCacheUtils();
                }
            }
        }
        return mInstance;
    }

    private AppDataCacheUtils() {

    }

    public List<FriendEntity> getFriendEntityList() {
        // Returns a new empty list while nothing is set, so loops over it run zero times; items
        // added to that empty list are not kept.
        return friendEntityList == null ? new ArrayList<FriendEntity>() : friendEntityList;
    }

    public void setFriendEntityList(List<FriendEntity> friendEntityList) {
        this.friendEntityList = friendEntityList;
    }
}
