/*
 * Lets the user change the alias they give one friend. The screen is filled with the alias passed
 * in, and Save sends the trimmed text to the server first. Only once that call succeeds does it
 * write the text as the friend's alias field in the NIM friend service. The loading indicator
 * stays up across both calls and is closed by whichever one reports the end. The screen closes
 * only when both succeed; either failure leaves it open with a toast so the user can retry.
 */
package com.evdalia.wddgsocial.main.sessions.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.model.SubUserInfoParam;
import com.evdalia.wddgsocial.main.sessions.controller.UpdateUserInfoController;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置备注: a friend's alias, saved on the server (SetUserAliasName), which the profile shows, and then in the IM
 * service, which the contact list shows. An empty alias clears it.
 */
public class UserProfileEditItemActivity extends BaseActivity {

    /**
     * Intent keys shared by startActivity and the reads in initActivity, initData and save. A key
     * changed on one side only leaves the other side reading null or the 0 default.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_DATA = "data";

    /**
     * The friend's IM account, read once in initActivity; it names the friend both in the server
     * request and in updateFriendFields.
     */
    private String mAccount;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private EditText mEtContent;
    private TextView mTvSave;
    private UpdateUserInfoController mUpdateUserInfoController;

    /**
     * userId goes into the server request as the friend's user id, and alias pre-fills the text
     * box.
     */
    public static void startActivity(Context context, String account, long userId, String alias) {
        Intent intent = new Intent(context, UserProfileEditItemActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_DATA, alias);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_profile_edit_item;
    }

    @Override
    public void initActivity() {
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mUpdateUserInfoController = new UpdateUserInfoController(this);
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mEtContent = (EditText) findViewById(R.id.et_user_profile_edit_item_content);
        mTvSave = (TextView) findViewById(R.id.tv_user_profile_edit_item_save);
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> finish());
        mTvActionbarTitle.setText(R.string.alias);
        mTvSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        mEtContent.setText(getIntent().getStringExtra(EXTRA_DATA));
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    private void save() {
        // Taps repeated within the util's short window are dropped, so one save does not send two
        // requests or stack two loading dialogs.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        final String alias = mEtContent.getText().toString().trim();
        SubUserInfoParam param = new SubUserInfoParam();
        // With no userId extra the request carries 0.
        param.setAliasUserId(getIntent().getLongExtra(EXTRA_USER_ID, 0L));
        param.setAliasNeteaseId(mAccount);
        param.setAliasUserName(alias);
        // The current user's own IM id, as kept in shared preferences under imId.
        param.setNeteaseId(SpUtil.getString("imId"));
        String json = JsonUtil.toJson(param);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(json);
        // The sign is built from the same timestamp and data JSON that the request carries, so
        // data must be set before signing and must not change afterwards.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), json));
        showLoading();
        mUpdateUserInfoController.upDateUserInfo(NetworkAddress.URL_CHANGE_FRIEND_ALIAS, JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                // Runs only after the server accepted the alias, so a server failure never reaches
                // the IM side. The NIM update uses the same trimmed alias that was sent to the
                // server.
                Map<FriendFieldEnum, Object> fields = new HashMap<>();
                fields.put(FriendFieldEnum.ALIAS, alias);
                NIMClient.getService(FriendService.class).updateFriendFields(mAccount, fields).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        closeLoading();
                        if (code == ResponseCode.RES_SUCCESS) {
                            ToastUtil.shortShow(R.string.update_success);
                            finish();
                        } else {
                            // The failure text is the update_failed string formatted with the SDK
                            // result code, and the activity stays open.
                            ToastUtil.shortShow(String.format(getString(R.string.update_failed), code));
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                ToastUtil.shortShow(error);
            }
        });
    }
}
