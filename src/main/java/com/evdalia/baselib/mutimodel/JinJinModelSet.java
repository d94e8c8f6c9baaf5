/*
 * Lazily created process-wide registry of five per-area model sets: user, dynamic, common, friend
 * and chat. getInstance uses double-checked locking on a volatile field to build the registry
 * once. Each getter creates its model set on first call and returns that same object afterwards.
 * The private constructor forces every caller through getInstance.
 */
package com.evdalia.baselib.mutimodel;

import com.evdalia.baselib.mutimodel.chatmodel.ChatModelSet;
import com.evdalia.baselib.mutimodel.commonmodel.CommonModelSet;
import com.evdalia.baselib.mutimodel.dynamicmodel.DynamicModelSet;
import com.evdalia.baselib.mutimodel.friendmodel.FriendModelSet;
import com.evdalia.baselib.mutimodel.usermodel.UserModelSet;

/**
 * @Description:模块的集合
 */
public class JinJinModelSet {

    /**
     * volatile makes a thread that sees a non-null value also see a fully constructed object.
     */
    private volatile static JinJinModelSet mInstance;
    private UserModelSet userModelSet ;
    private DynamicModelSet dynamicModelSet;
    private CommonModelSet commonModelSet;
    private FriendModelSet friendModelSet;
    private ChatModelSet chatModelSet;

    private JinJinModelSet() {
    }

    public static JinJinModelSet getInstance() {
        // The outer check skips locking once the registry exists; the inner check stops a thread
        // that waited on the lock from creating a second one.
        if (mInstance == null) {
            synchronized (JinJinModelSet.class) {
                if (mInstance == null) {
                    mInstance = new JinJinModelSet();
                }
            }
        }
        return mInstance;
    }

    public UserModelSet getUserModelSet() {
        if(userModelSet == null){
            userModelSet = new UserModelSet();
        }
        return userModelSet;
    }

    public DynamicModelSet getDynamicModelSet() {
        if(dynamicModelSet == null){
            dynamicModelSet = new DynamicModelSet();
        }
        return dynamicModelSet;
    }

    public CommonModelSet getCommonModelSet() {
        if(commonModelSet == null){
            commonModelSet = new CommonModelSet();
        }
        return commonModelSet;
    }

    public FriendModelSet getFriendModelSet() {
        if(friendModelSet == null){
            friendModelSet = new FriendModelSet();
        }
        return friendModelSet;
    }

    public ChatModelSet getChatModelSet() {
        if(chatModelSet == null){
            chatModelSet = new ChatModelSet();
        }
        return chatModelSet;
    }
}
