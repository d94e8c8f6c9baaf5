/*
 * Search result pairing a friend flag with the found user's UserInfoBean; ifFriend is false and
 * usUserinfo null until set.
 */
package com.evdalia.baselib.entity.response.user;

public class SearchUserInfoBean
{
    private boolean ifFriend;
    private UserInfoBean usUserinfo;

    public boolean isIfFriend()
    {
        return ifFriend;
    }

    public void setIfFriend(boolean ifFriend)
    {
        this.ifFriend = ifFriend;
    }

    public UserInfoBean getUsUserinfo()
    {
        return usUserinfo;
    }

    public void setUsUserinfo(UserInfoBean usUserinfo)
    {
        this.usUserinfo = usUserinfo;
    }
}
