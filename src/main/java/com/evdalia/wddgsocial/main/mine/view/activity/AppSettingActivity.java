/*
 * Settings menu screen that sends each tapped row to the matching AppSettingController screen and,
 * on opening, asks the server for the newest app version. checkAppVersionInfo builds that request
 * from the stored user id and token and posts it through the controller. The shared callback field
 * compares the reply's maxVersion with the installed version name and shows the iv_app_version
 * badge only when the installed one compares lower. initView starts the request, so it depends on
 * initActivity having already created the controller.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.mine.controller.AppSettingController;
import com.evdalia.wddgsocial.main.mine.model.bean.VersionUpdateBean;
import com.evdalia.wddgsocial.main.mine.model.params.CheckForUpdateParams;
import com.evdalia.wddgsocial.video.utils.LogUtils;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_action_bar;
    private RelativeLayout rl_setting_account, rl_setting_message,
            rl_setting_chat, rl_setting_privacy, rl_setting_comment,
            rl_about_app, rl_quit;
    private TextView tvActionBarTitle;
    private AppSettingController controller;
    private TextView iv_app_version;
    private VersionUpdateBean updateBean;
    private String localVersion;

    /**
     * Reply handler for the version check; onFail only logs, so the badge keeps the GONE state set
     * in initView.
     */
    NetworkCallback callback= new NetworkCallback() {
        @Override
        public void onFail(String reason) {
            LogUtils.log(reason);
        }

        @Override
        public void onSuccess(String result) {
            updateBean = JsonUtil.fromJson(result,VersionUpdateBean.class);
            if (updateBean!=null){
                localVersion = JinjinUtil.getVersionName(JinjinApp.getInstance());
                // A negative compareVersion result makes the badge visible; zero or positive hides
                // it.
                if (JinjinUtil.compareVersion(localVersion, updateBean.getMaxVersion())<0){
                    iv_app_version.setVisibility(View.VISIBLE);
                    // Each setVisibility here is paired with a VdsAgent.onSetViewVisibility call
                    // carrying the same value, so change both together.
                    VdsAgent.onSetViewVisibility(iv_app_version, View.VISIBLE);
                }else{
                    // INVISIBLE, unlike the GONE set in initView, keeps the badge's space in the
                    // layout once a reply has arrived.
                    iv_app_version.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(iv_app_version, View.INVISIBLE);
                }
            }else{
                // A reply that JsonUtil cannot turn into a bean is handled the same as "no newer
                // version".
                iv_app_version.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(iv_app_version, View.INVISIBLE);
            }
        }
    };

    @Override
    protected void initListener() {
        // The back icon and every row share this activity as listener; onClick tells them apart by
        // view id.
        iv_action_bar.setOnClickListener(this);
        rl_setting_account.setOnClickListener(this);
        rl_setting_message.setOnClickListener(this);
        rl_setting_chat.setOnClickListener(this);
        rl_setting_privacy.setOnClickListener(this);
        rl_setting_comment.setOnClickListener(this);
        rl_about_app.setOnClickListener(this);
        rl_quit.setOnClickListener(this);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_app_setting;
    }

    @Override
    public void initView() {
        iv_action_bar = (ImageView) findViewById(R.id.iv_action_bar);
        tvActionBarTitle = (TextView) findViewById(R.id.tv_action_bar_title);

        rl_setting_account = (RelativeLayout) findViewById(R.id.rl_setting_account);
        rl_setting_message = (RelativeLayout) findViewById(R.id.rl_setting_message);
        rl_setting_chat = (RelativeLayout) findViewById(R.id.rl_setting_chat);
        rl_setting_privacy = (RelativeLayout) findViewById(R.id.rl_setting_privacy);
        rl_setting_comment = (RelativeLayout) findViewById(R.id.rl_setting_comment);
        rl_about_app = (RelativeLayout) findViewById(R.id.rl_about_app);
        rl_quit = (RelativeLayout) findViewById(R.id.rl_quit);
        iv_app_version = (TextView) findViewById(R.id.iv_app_version);
        // The badge starts hidden and takes no layout space until the version reply decides.
        iv_app_version.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(iv_app_version, View.GONE);
        tvActionBarTitle.setText("设置");

        // Runs inside initView, so controller must already be set by initActivity, or this call
        // fails on a null controller.
        checkAppVersionInfo();
    }

    private void checkAppVersionInfo() {

        // The same jsonStr is passed both as data and to getSign, so the two must stay identical
        // for the sign to match.
        String jsonStr = JsonUtil.toJson(new CheckForUpdateParams("jj_us",1));

        BaseParams params = BaseParams.createBasicParams();
        // Missing stored credentials fall back to user id 0 and an empty token, not null.
        params.setUid(SpUtil.getLong("userId", 0L));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setData(jsonStr);
        // The sign is taken over the timestamp that createBasicParams already stored in params,
        // plus the data string.
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), jsonStr));
        String body = JsonUtil.toJson(params);
        controller.appVersionInfo("https://app-server.example/api/JJ_System/GetAppHeadVerManeger",body,callback);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initActivity() {
        controller = new AppSettingController(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_action_bar:
                finish();
                break;
            case R.id.rl_setting_account:
                controller.enterAccountSetting(this);
                break;
            case R.id.rl_setting_message:
                controller.enterMessageTip(this);
                break;
            case R.id.rl_setting_chat:
                controller.enterChatSetting(this);
                break;
            case R.id.rl_setting_privacy:
                controller.enterPrivacySetting(this);
                break;
            case R.id.rl_setting_comment:
                controller.enterCommentSetting(this);
                break;
            case R.id.rl_about_app:
                controller.enterAboutApp(this);
                break;
            case R.id.rl_quit:
                break;
        }
    }
}
