package com.evdalia.wddgsocial.demo;

import android.app.Application;
import android.content.Context;

import com.evdalia.baselib.entity.response.UserEntity;
import com.evdalia.baselib.entity.response.user.UserBean;

/**
 * The older version's application, joined to the running one: no second Application is made, the app context it
 * hands out is the running Application's, and it keeps the signed-in user in memory.
 */
public class NimApplication {

    private static final NimApplication INSTANCE = new NimApplication();

    private UserEntity userEntity;

    public static NimApplication getInstance() {
        return INSTANCE;
    }

    /** The running Application, as Android's ActivityThread holds it. */
    public Context getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserBean(UserBean userBean) {
        userEntity = userBean == null ? null : new UserEntity(userBean.getUserinfo().getIuserid());
    }
}
