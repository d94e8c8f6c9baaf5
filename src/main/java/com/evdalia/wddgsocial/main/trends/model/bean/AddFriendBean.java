/*
 * Holds a friend request as two public fields set directly: an int FromType code and the list of
 * long ids in FriIds.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName AddFriendBean
 * @Description 加好友类
 */

public class AddFriendBean implements Serializable {

    /**
     * FriIds : [64474]
     * FromType : 1
     */

    public int FromType;
    public ArrayList<Long> FriIds;
}
