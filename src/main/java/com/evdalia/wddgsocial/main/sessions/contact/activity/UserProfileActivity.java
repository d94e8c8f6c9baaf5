package com.evdalia.wddgsocial.main.sessions.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.common.ui.widget.SwitchButton;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.model.LoadUserInfoByImIdParams;
import com.evdalia.wddgsocial.main.sessions.contact.model.ResponseFriendLimitBean;
import com.evdalia.wddgsocial.main.sessions.contact.model.bean.LoadUserInfoByImIdBean;
import com.evdalia.wddgsocial.main.sessions.controller.UserInfoController;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

/**
 * 用户资料: the user's card from the server, loaded on every resume so that a new alias shows. A friend can be
 * messaged and given an alias; anyone else can be sent a friend request once the server's daily limit allows
 * it. The IM service takes a request to an account that has asked us as accepting that account, so the asked
 * side accepts by sending its own request from here. Any other user can be put on the black list.
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_ACCOUNT = "account";

    private String mAccount;
    private LoadUserInfoByImIdBean mUserBean;
    private UserInfoController mUserInfoController;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvNickName;
    private TextView mTvUserNo;
    private TextView mTvIntroduction;
    private View mLlFriendLayout;
    private TextView mTvAlias;
    private TextView mTvSendMessage;
    private TextView mTvAddFriend;
    private View mLlBlackListLayout;
    private SwitchButton mSbtnBlackList;
    private final Observer<FriendChangedNotify> mFriendObserver = notify -> updateRelation();

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initActivity() {
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mUserInfoController = new UserInfoController(this);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendObserver, true);
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvAvatar = (ImageView) findViewById(R.id.iv_user_profile_avatar);
        mTvName = (TextView) findViewById(R.id.tv_user_profile_name);
        mTvNickName = (TextView) findViewById(R.id.tv_user_profile_nick_name);
        mTvUserNo = (TextView) findViewById(R.id.tv_user_profile_user_no);
        mTvIntroduction = (TextView) findViewById(R.id.tv_user_profile_introduction);
        mLlFriendLayout = findViewById(R.id.ll_user_profile_friend_layout);
        mTvAlias = (TextView) findViewById(R.id.tv_user_profile_alias);
        mTvSendMessage = (TextView) findViewById(R.id.tv_user_profile_send_message);
        mTvAddFriend = (TextView) findViewById(R.id.tv_user_profile_add_friend);
        mLlBlackListLayout = findViewById(R.id.ll_user_profile_black_list_layout);
        mSbtnBlackList = (SwitchButton) findViewById(R.id.sbtn_user_profile_black_list);
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> finish());
        mTvActionbarTitle.setText(R.string.user_info);
        mTvAlias.setOnClickListener(this);
        mTvSendMessage.setOnClickListener(this);
        mTvAddFriend.setOnClickListener(this);
        mSbtnBlackList.setOnChangedListener((v, checked) -> setBlackList(checked));
    }

    @Override
    public boolean refreshData() {
        return true;
    }

    @Override
    public void initData() {
        updateRelation();
        String json = JsonUtil.toJson(new LoadUserInfoByImIdParams(SpUtil.getString("androidId"),
                SpUtil.getFloat("latitude", 31.35341f) + "", SpUtil.getFloat("longitude", 120.96689f) + "", mAccount));
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(json);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), json));
        NetworkHelper.getInstance().postAsync(NetworkAddress.URL_LOAD_USER_INFO_BY_IM_ID, JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                mUserBean = JsonUtil.fromJson(data, LoadUserInfoByImIdBean.class);
                if (mUserBean != null) {
                    showUserInfo(mUserBean);
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.shortShow(R.string.load_user_info_fail_retry);
            }
        });
    }

    /** The alias, when one is set, shows in place of the nickname. */
    private void showUserInfo(LoadUserInfoByImIdBean bean) {
        GlideUtil.loadWebPictureCircle(mActivity, bean.getUserAvatar(), mIvAvatar);
        mTvName.setText(TextUtils.isEmpty(bean.getAliasName()) ? bean.getNickName() : bean.getAliasName());
        mTvNickName.setText(getString(R.string.pre_nick_name) + bean.getNickName());
        mTvUserNo.setText(getString(R.string.pre_user_no) + bean.getUserNo());
        mTvIntroduction.setText(TextUtils.isEmpty(bean.getIntroduction()) ? getString(R.string.temporary_empty) : bean.getIntroduction());
    }

    /** Friend actions for friends, the request for anyone else, the black list for everyone but oneself. */
    private void updateRelation() {
        FriendService friendService = NIMClient.getService(FriendService.class);
        boolean self = mAccount.equals(NimUIKit.getAccount());
        boolean friend = friendService.isMyFriend(mAccount);
        mLlFriendLayout.setVisibility(friend ? View.VISIBLE : View.GONE);
        mTvAddFriend.setVisibility(friend || self ? View.GONE : View.VISIBLE);
        mLlBlackListLayout.setVisibility(self ? View.GONE : View.VISIBLE);
        mSbtnBlackList.setCheck(friendService.isInBlackList(mAccount));
    }

    @Override
    public void onClick(View v) {
        if (JinjinUtil.isFastDoubleClick() || mUserBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_user_profile_alias:
                UserProfileEditItemActivity.startActivity(this, mAccount, mUserBean.getUserId(), mUserBean.getAliasName());
                break;
            case R.id.tv_user_profile_send_message:
                SessionHelper.startP2PSession(this, mAccount);
                break;
            case R.id.tv_user_profile_add_friend:
                addFriend();
                break;
            default:
                break;
        }
    }

    private void addFriend() {
        mUserInfoController.queryUserInfoAddFriendLimit(NetworkAddress.URL_GET_ADD_FRIEND_LIMIT,
                String.valueOf(SpUtil.getLong("userId", 0L)), new NetworkCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ResponseFriendLimitBean limit = JsonUtil.fromJson(data, ResponseFriendLimitBean.class);
                        if (limit != null && limit.isLimit()) {
                            ToastUtil.shortShow(R.string.add_friend_limit);
                        } else {
                            mUserInfoController.sendAddFriendsApply(mActivity, mAccount, mUserBean);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.shortShow(error);
                    }
                });
    }

    private void setBlackList(boolean black) {
        FriendService friendService = NIMClient.getService(FriendService.class);
        (black ? friendService.addToBlackList(mAccount) : friendService.removeFromBlackList(mAccount))
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            ToastUtil.shortShow(black ? R.string.black_list_add_success : R.string.black_list_remove_success);
                        } else {
                            mSbtnBlackList.setCheck(!black);
                            ToastUtil.shortShow(String.format(getString(R.string.update_failed), code));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendObserver, false);
    }
}
