/*
 * A profile screen for a user passed as a serialized UserInfoBean extra; if none is passed,
 * initData finishes the screen. It shows avatar, nickname, user number, gender and introduction. A
 * local NIM friend check picks between a message/video row and an add-friend button. Messaging
 * opens a P2P session and closes; video starts a NERTC call from a UserModel built from the bean.
 * Adding sends a NIM friend request that needs approval; on success sendService reports the
 * friendship to the backend and the screen finishes 800 ms later.
 */
package com.evdalia.wddgsocial.search.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.yunxin.nertc.model.UserModel;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.trends.model.bean.AddFriendBean;
import com.evdalia.wddgsocial.search.controller.SearchUserInfoController;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;

public class SearchUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key whose value must be a Serializable UserInfoBean, read in initActivity.
     */
    public static final String KEY_USER_INFO = "userInfo";

    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ImageView mIvAvatar;
    private TextView mTvNckName;
    private TextView mTvUserNo;
    private TextView mTvGender;
    private TextView mTvDescription;
    private LinearLayout mLlFriendLayout;
    private TextView mTvSendMessage;
    private TextView mTvCallVideo;
    private TextView mTvAddFriends;
    private UserInfoBean mUserInfoBean;
    private SearchUserInfoController mSearchUserInfoController;

    @Override
    public int getLayout() {
        return R.layout.activity_search_user_info;
    }

    @Override
    protected void initListener() {
        // The back arrow has its own listener with a fast-click guard rather than going through
        // onClick.
        mIvActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //快速点击屏蔽
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        mTvActionbarTitle.setText(R.string.user_info);
        mTvAddFriends.setOnClickListener(this);
        mTvSendMessage.setOnClickListener(this);
        mTvCallVideo.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvAvatar = (ImageView) findViewById(R.id.iv_search_user_info_avatar);
        mTvNckName = (TextView) findViewById(R.id.tv_search_user_info_nick_name);
        mTvUserNo = (TextView) findViewById(R.id.tv_search_user_info_user_no);
        mTvGender = (TextView) findViewById(R.id.tv_search_user_info_gender);
        mTvDescription = (TextView) findViewById(R.id.tv_search_user_info_description);
        mLlFriendLayout = (LinearLayout) findViewById(R.id.ll_search_user_info_friend_layout);
        mTvSendMessage = (TextView) findViewById(R.id.tv_search_user_info_send_message);
        mTvCallVideo = (TextView) findViewById(R.id.tv_search_user_info_call_video);
        mTvAddFriends = (TextView) findViewById(R.id.tv_search_user_info_add_friends);
    }

    @Override
    public void initData() {
        // Without a bean nothing can be shown; the return stops the field reads below from running
        // on null.
        if (mUserInfoBean==null){
            finish();
            return;
        }
        GlideUtil.loadWebPictureCircle(mActivity,mUserInfoBean.getUserAvatar(),mIvAvatar);
        // String.valueOf renders a null nickname as the text "null" instead of throwing.
        mTvNckName.setText(String.valueOf(mUserInfoBean.getNickName()));
        mTvUserNo.setText(String.valueOf(mUserInfoBean.getUserNo()));
        Resources resources = getResources();
        // Gender 1 shows male; any other value, 0 included, shows female.
        String gender = resources.getString(mUserInfoBean.getGender()==1?R.string.male:R.string.female);
        mTvGender.setText(gender);
        // A null or empty introduction shows the placeholder string.
        mTvDescription.setText(TextUtils.isEmpty(mUserInfoBean.getIntroduction())?resources.getString(R.string.temporary_empty):mUserInfoBean.getIntroduction());

        // Exactly one of the friend action row and the add button is visible, depending on this
        // check against the bean's IM id.
        boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(mUserInfoBean.getImId());
        if (myFriend) {
            mLlFriendLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlFriendLayout, View.VISIBLE);
            mTvAddFriends.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvAddFriends, View.GONE);
        } else {
            mLlFriendLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlFriendLayout, View.GONE);
            mTvAddFriends.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvAddFriends, View.VISIBLE);
        }
    }

    @Override
    public void initActivity() {
        mSearchUserInfoController = new SearchUserInfoController(this);

        Intent intent = getIntent();
        if (intent!=null){
            // The cast assumes the extra was put as a UserInfoBean; an absent extra leaves the
            // field null.
            mUserInfoBean = (UserInfoBean) intent.getSerializableExtra(KEY_USER_INFO);
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_search_user_info_send_message:
                //跳转发消息界面
                enterP2pSession(mUserInfoBean.getImId());
                break;
            case R.id.tv_search_user_info_call_video:
                //跳转到视频页面
                enterVideoCal();
                break;
            case R.id.tv_search_user_info_add_friends:
                //添加好友
                requestMakeFriends(mUserInfoBean);
                break;
            default:
                break;
        }
    }

    /**
     * 视频
     */
    private void enterVideoCal() {
        //快速点击屏蔽
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The call target is built from the bean's avatar, IM account, IM token and nickname, with
        // g2Uid set to 0.
        UserModel userModel = new UserModel();
        userModel.avatar = mUserInfoBean.getUserAvatar();
        userModel.imAccid = mUserInfoBean.getImId();
        userModel.imToken = mUserInfoBean.getImToken();
        userModel.nickname = mUserInfoBean.getNickName();
        userModel.g2Uid = 0L;
        NERTCVideoCallActivity.startCallOther(mActivity, userModel);
    }

    /**
     * 私聊P2P
     */
    private void enterP2pSession(String imId) {
        //快速点击屏蔽
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        NimUIKit.startP2PSession(mActivity, imId);
        // This screen finishes once the chat session has been started.
        finish();
    }

    /**
     * 添加好友
     */
    private void requestMakeFriends(final UserInfoBean userInfoBean) {
        //快速点击屏蔽
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        String msg = getResources().getString(R.string.request_make_friend);
        // VERIFY_REQUEST sends a request the other user must accept, with the resource string as
        // its message.
        AddFriendData addFriendData = new AddFriendData(userInfoBean.getImId(), VerifyType.VERIFY_REQUEST, msg);
        NIMClient.getService(FriendService.class).addFriend(addFriendData).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.e("发送好友请求成功：");
                ToastUtil.shortShow(R.string.send_request_make_friend_success);
                // The backend is told only after NIM accepts the request, using the app user id
                // rather than the IM id.
                sendService(userInfoBean.getUserId());
                // Finishing is posted on the app-wide handler with an 800 ms delay instead of
                // happening at once.
                JinjinApp.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
            }

            @Override
            public void onFailed(int code) {
                // The failure code is only logged; the user sees a generic retry toast.
                Logger.e("发送好友请求失败(code)：" + code);
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }

            // Exceptions are logged and shown with the same toast as onFailed.
            @Override
            public void onException(Throwable exception) {
                Logger.e("发送好友请求异常：" + exception.getMessage());
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }
        });
    }

    /**
     * Reports the new friend to the backend: a one-element FriIds list holding the target user id
     * and FromType 1, wrapped in signed base params like other requests. Both outcomes are only
     * logged, so a backend failure leaves the UI unchanged.
     */
    private void sendService(long userId) {
        AddFriendBean friendBean = new AddFriendBean();
        ArrayList<Long> list = new ArrayList<>();
        list.add(userId);
        friendBean.FriIds = list;
        friendBean.FromType = 1;
        String params = JsonUtil.toJson(friendBean);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setData(params);
        // The signature covers the timestamp and the same params string set as data.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), params));
        NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_UserRelation/AddFriends", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String message) {
                LogUtils.log(message);
            }

            @Override
            public void onSuccess(String message) {
                LogUtils.log(message);
            }
        });
    }

}
