/*
 * Serializable team setting holding one flag, canAddFriend, which is false until setCanAddFriend
 * changes it.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;

public class TeamExtension implements Serializable {

    private boolean canAddFriend;

    public boolean isCanAddFriend() {
        return canAddFriend;
    }

    public void setCanAddFriend(boolean canAddFriend) {
        this.canAddFriend = canAddFriend;
    }
}
