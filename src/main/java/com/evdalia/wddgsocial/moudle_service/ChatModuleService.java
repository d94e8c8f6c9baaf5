/*
 * ARouter service registered at "/chat/service" that implements IChatModuleService. getUserName
 * opens a one-to-one chat keyed by the user's iMappingID. It uses user info returned at once when
 * it is available, and otherwise loads the info and opens the chat from a callback. logout runs
 * LogInOutUtil.logoutAction and then starts LoginActivity.
 */
package com.evdalia.wddgsocial.moudle_service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.moudlebase.provider.IChatModuleService;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.wddgsocial.action.login.LoginActivity;
import com.evdalia.wddgsocial.demo.session.SessionHelper;
import com.evdalia.wddgsocial.util.LogInOutUtil;

@Route(path = "/chat/service")
public class ChatModuleService implements IChatModuleService {

    /**
     * Empty, so nothing has to be set up before the other methods are called.
     */
    @Override
    public void init(Context context) {


    }

    @Override
    public void getUserName(String userId, Context context) {
        // Despite its name, this returns nothing. The synchronous lookup is called twice, once to
        // test for null and once to read iMappingID.
        if (UserConvertCenter.getInstance().getUserInfoSynByUserId("" + userId) != null)
            SessionHelper.startP2PSession(context, UserConvertCenter.getInstance().getUserInfoSynByUserId("" + userId).getiMappingID());
        else UserConvertCenter.getInstance().getUserInfoByUserId("" + userId, new UserConvertCenter.OnLoadUserInfoSuccess() {
            @Override
            public void onLoadUserInfo(FriendBean userInfoBean) {
                // In the async branch the session starts only when the callback fires, using the
                // context captured at call time.
                SessionHelper.startP2PSession(context, userInfoBean.getiMappingID());
            }
        });
    }

    @Override
    public void logout(Context context) {
        LogInOutUtil.logoutAction();
        // Starts only after logoutAction has run.
        LoginActivity.start(context, true);
    }
}
