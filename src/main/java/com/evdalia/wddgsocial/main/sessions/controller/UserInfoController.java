/*
 * Backs the user profile screen: it opens the add-friends page, asks the server whether the
 * current user may still add friends, and sends a friend request. A request goes first through the
 * NIM SDK's FriendService, and only after it succeeds is the friendship posted to the app server
 * by sendService, whose result is just logged. Server bodies are BaseParams wrappers whose sign is
 * computed from their timestamp and data string.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.contact.model.bean.LoadUserInfoByImIdBean;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.AddFriendBean;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;

public class UserInfoController {

    private UserProfileActivity activity;

    public UserInfoController(UserProfileActivity activity) {
    }

    // 添加朋友
    public void enterAddFriends(Activity activity) {
        Intent intent = new Intent(activity, AddFriendsActivity.class);
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    // 查询当前用户添加好友是否有次数限制
    public void queryUserInfoAddFriendLimit(String url, String userId, NetworkCallback mCallback) {
        // 封装参数并签名
        BaseParams baseParams = BaseParams.createBasicParams();
        // The user id is the whole data payload and the sign input; no token or uid is set here,
        // unlike sendService.
        baseParams.setData(userId);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), userId));
        String json = JsonUtil.toJson(baseParams);

        NetworkHelper.getInstance().postAsync(url, json, mCallback);
    }

    // 发送好友请求
    public void sendAddFriendsApply(Activity activity, String mImId, LoadUserInfoByImIdBean mLoadUserInfoByImIdBean) {
        // A null or finishing activity drops the request before any SDK call, so no toast appears.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String msg = activity.getResources().getString(R.string.request_make_friend);
        // VERIFY_REQUEST asks the other user to accept, with the localized request_make_friend
        // text as the message.
        AddFriendData request = new AddFriendData(mImId, VerifyType.VERIFY_REQUEST, msg);
        NIMClient.getService(FriendService.class).addFriend(request).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The server record is sent only when the profile bean is present; without it the
                // SDK request still stands and the success toast still shows.
                if (mLoadUserInfoByImIdBean != null) {
                    sendService(mLoadUserInfoByImIdBean.getUserId());
                }

                Logger.e("发送好友请求成功：");
                ToastUtil.shortShow(R.string.send_request_make_friend_success);
            }

            @Override
            public void onFailed(int code) {
                Logger.e("发送好友请求失败(code)：" + code);
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is logged and shown with the same toast as onFailed.
                Logger.e("发送好友请求异常：" + exception.getMessage());
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }
        });

    }

    private void sendService(long friId) {
        AddFriendBean addFriendBean = new AddFriendBean();
        addFriendBean.FriIds = new ArrayList<>();
        addFriendBean.FriIds.add(friId);
        addFriendBean.FromType = 1;
        // This JSON becomes the data string, so the final body carries it as an escaped string
        // inside the outer JSON rather than as a nested object.
        String json = JsonUtil.toJson(addFriendBean);

        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        // Token and uid come from preferences and fall back to an empty string and 0 when absent.
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setData(json);
        // The sign covers the timestamp and the inner JSON, so the data must not change after this
        // line.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), json));

        String url = "https://api.example/api/JJ_UserRelation/AddFriends";
        // Both outcomes are only logged; the user sees nothing from this call, and a failure here
        // leaves the SDK friend request in place.
        NetworkHelper.getInstance().postAsync(url, JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String error) {
                LogUtils.log(error);
            }

            @Override
            public void onSuccess(String content) {
                LogUtils.log(content);
            }
        });
    }

}
