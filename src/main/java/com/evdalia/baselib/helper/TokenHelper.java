/*
 * Singleton that caches a token string in memory and under the preference key qiniu_token, using
 * the Context passed to the latest getInstance call.
 */
package com.evdalia.baselib.helper;

import android.content.Context;
import android.text.TextUtils;

import com.evdalia.baselib.utils.PreferenceUtil;

import java.util.Date;

public class TokenHelper {

    private static TokenHelper instance = null;
    private Context context;
    private String token;

    private Date deadTime;
    private Date timeNow;



    /**
     * get instance
     */
    public static TokenHelper getInstance(Context context) {
        if (null == instance) {
            instance = new TokenHelper();
        }
        instance.context = context;
        return instance;
    }

    public String getToken() {
        // A null or empty cached token triggers a preference read on every call, so an empty
        // stored value is reread each time.
        if(TextUtils.isEmpty(token)){
            token = PreferenceUtil.getString("qiniu_token",context);
        }
        return token;
    }



    public void setToken(String token) {
        this.token = token;
        PreferenceUtil.saveString("qiniu_token",token,context);
    }
}
