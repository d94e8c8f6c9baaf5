/*
 * Singleton that holds the logged-in user's UserBean, kept as JSON under the preference key
 * key_user. While no bean is cached, the getters parse that JSON, using the Context set by the
 * latest getInstance call. setUserBean saves the bean together with the last login phone, nickname
 * and id, then posts a sticky MessageEvent(3). clearLogin blanks those keys and resets the cached
 * fields.
 */
package com.evdalia.baselib.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    private static UserHelper instance = null;
    private Context context;
    private UserBean userBean;
    private String headPic;
    private long userId;


    /**
     * get instance
     */
    public static UserHelper getInstance(Context context) {
        if (null == instance) {
            instance = new UserHelper();
        }
        instance.setContext(context);
        return instance;
    }

    /**
     * Loads the stored user right away; if nothing is stored, an already cached bean is left as it
     * is.
     */
    public void init() {
        String strUser = PreferenceUtil.getString("key_user", context);
        if (!TextUtils.isEmpty(strUser)) {
            Gson gson = new Gson();
            userBean = gson.fromJson(strUser, UserBean.class);
        }

    }

    public String getHeadPic() {
        if (userBean == null) {
            String strUser = PreferenceUtil.getString("key_user", context);
            if (!TextUtils.isEmpty(strUser)) {
                Gson gson = new Gson();
                userBean = gson.fromJson(strUser, UserBean.class);
            }
        }
        // headPic is worked out again on each call, so it becomes the empty string whenever there
        // is no user or no userinfo.
        if (userBean != null && userBean.getUserinfo() != null) {
            headPic = userBean.getUserinfo().getVuseravatar();
        } else {
            headPic = "";
        }
        return headPic;
    }

    public long getUserId() {
        if (userBean == null) {
            String strUser = PreferenceUtil.getString("key_user", context);
            if (!TextUtils.isEmpty(strUser)) {
                Gson gson = new Gson();
                userBean = gson.fromJson(strUser, UserBean.class);
            }
        }

        // Without a userinfo, the last value set by setUserId or by an earlier lookup is returned,
        // which starts at 0.
        if (userBean != null && userBean.getUserinfo() != null) {
            userId = userBean.getUserinfo().getIuserid();
        }
        return userId;
    }

    /**
     * Only changes the in-memory field; getUserId overwrites it as soon as a bean with a userinfo
     * is available.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserBean getUserBean() {
        if (userBean == null) {
            String strUser = PreferenceUtil.getString("key_user", context);
            if (!TextUtils.isEmpty(strUser)) {
                Gson gson = new Gson();
                userBean = gson.fromJson(strUser, UserBean.class);
            }
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        // userBean and its userinfo must be non-null. A null bean throws at toJson after the
        // cached field has already been replaced.
        PreferenceUtil.saveString("key_user", userBean.toJson(), context);
        PreferenceUtil.saveString("last_login_phone", userBean.getUserinfo().getVuserphonenumber(), context);
        PreferenceUtil.saveString("last_login_name", userBean.getUserinfo().getVusernickname(), context);
        // The saved id comes from getId, whereas getUserId reads getIuserid.
        PreferenceUtil.saveLong("last_login_user_id", userBean.getUserinfo().getId(), context);
        // The event is posted as sticky, so subscribers that register later still receive the last
        // one.
        EventBus.getDefault().postSticky(new MessageEvent(3));

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void clearLogin(){
        // Null strings and a 0 id clear the login keys; no event is posted.
        PreferenceUtil.saveString("key_user",null,context);
        PreferenceUtil.saveString("last_login_phone",null,context);
        PreferenceUtil.saveString("last_login_name",null,context);
        PreferenceUtil.saveLong("last_login_user_id",0L,context);
        userId = 0;
        headPic = null;
        userBean = null;

    }
}
