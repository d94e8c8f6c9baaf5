package com.evdalia.baselib.entity.response;

/** The signed-in user as the app keeps it in memory. */
public class UserEntity {
    private final long userId;

    public UserEntity(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
