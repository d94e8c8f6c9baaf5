/*
 * Runs the settings screen. initView binds the rows and the sign-out button, and initListener
 * sends all of them to the single onClick switch. Each branch either asks MineSettingsController
 * to open a page or runs a flow written here. The update flow sends a signed request, parses a
 * VersionUpdateBean, picks a forced or an optional update dialog, and on confirmation queues the
 * package with the system DownloadManager. Sign-out and the write-off row both show a confirmation
 * dialog and, on confirm, log out and close the screen. Every action reached from a click first
 * checks JinjinUtil.isFastDoubleClick() and does nothing when it returns true.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.iml.OnUpdateListener;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.controller.MineSettingsController;
import com.evdalia.wddgsocial.main.mine.model.bean.VersionUpdateBean;
import com.evdalia.wddgsocial.main.mine.model.params.CheckForUpdateParams;
import com.evdalia.wddgsocial.signin.LogoutHelper;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

/**
 * 功能描述 应用设置 ActivityMineSettingsActivity.java
 */
public class MineSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initActivity. Every page-opening call, the update check and the pre-download
     * clear go through it, so those handlers depend on initActivity having run first.
     */
    private MineSettingsController mMineSettingsController;
    private ImageView mIvActionbar;
    private TextView mIvActionbarTitle;
    private LinearLayout mLlAgreementLayout;
    private LinearLayout mLlPrivacyPolicy;
    private LinearLayout mLlPublishStandardLayout;
    private LinearLayout mLlAboutJinjinLayout;
    private LinearLayout mLlFeedbackLayout;
    private LinearLayout mLlCheckForUpdateLayout;
    private Button mBtnSignOut;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;
    private LinearLayout mLlWriteOffLayout;
    private CommonDialog mUpdateDialog;

    @Override
    protected void initListener() {
        // The back arrow only closes the screen. It reports the click to VdsAgent first, then
        // ignores the tap when the quick-repeat check returns true.
        mIvActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        // The title is set here along with the listeners, so this method needs initView to have
        // bound mIvActionbarTitle before it runs.
        mIvActionbarTitle.setText(R.string.settings);

        // Every other view shares this activity's onClick, which dispatches by view id.
        mLlAgreementLayout.setOnClickListener(this);
        mLlPrivacyPolicy.setOnClickListener(this);
        mLlPublishStandardLayout.setOnClickListener(this);
        mLlAboutJinjinLayout.setOnClickListener(this);
        mLlFeedbackLayout.setOnClickListener(this);
        mLlCheckForUpdateLayout.setOnClickListener(this);
        mLlWriteOffLayout.setOnClickListener(this);
        mBtnSignOut.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The ids must exist in the layout returned by getLayout. If one is missing, findViewById
        // returns null and the matching setOnClickListener in initListener throws.
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mIvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mLlAgreementLayout = findViewById(R.id.ll_settings_user_agreement_layout);
        mLlPrivacyPolicy = findViewById(R.id.ll_settings_privacy_policy_layout);
        mLlPublishStandardLayout = findViewById(R.id.ll_settings_content_publish_standard_layout);
        mLlAboutJinjinLayout = findViewById(R.id.ll_settings_abouts_layout);
        mLlFeedbackLayout = findViewById(R.id.ll_settings_feedback_layout);
        mLlCheckForUpdateLayout = findViewById(R.id.ll_settings_check_for_update_layout);
        mLlWriteOffLayout = findViewById(R.id.ll_settings_write_off_layout);
        mBtnSignOut = findViewById(R.id.btn_settings_sign_out);
        mTvUserAgreement = findViewById(R.id.tv_settings_user_agreement);
        mTvPrivacyPolicy = findViewById(R.id.tv_settings_privacy_policy);
    }

    @Override
    public void initActivity() {
        mMineSettingsController = new MineSettingsController(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_settings;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The agreement rows have two ids that lead to the same action, a layout id and a text
        // view id, and the privacy rows do the same. Tapping either view opens the same page. Any
        // id not listed falls into the empty default and is ignored.
        switch (v.getId()) {
            case R.id.ll_settings_user_agreement_layout:
            case R.id.tv_settings_user_agreement:
                enterAgreement();
                break;
            case R.id.ll_settings_privacy_policy_layout:
            case R.id.tv_settings_privacy_policy:
                enterPrivacy();
                break;
            case R.id.ll_settings_content_publish_standard_layout:
                enterContentPublishStandard();
                break;
            case R.id.ll_settings_abouts_layout:
                enterAbouts();
                break;
            case R.id.ll_settings_feedback_layout:
                enterFeedback();
                break;
            case R.id.ll_settings_check_for_update_layout:
                checkForUpdate();
                break;
            case R.id.btn_settings_sign_out:
                alertSignOut();
                break;
            case R.id.ll_settings_write_off_layout:
                writeOff();
                break;
            default:
        }
    }

    private void enterAgreement() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The controller gets the activity, the address constant from NetworkAddress and a fixed
        // page title. Privacy and publishing rules below follow the same pattern with their own
        // constant and title.
        mMineSettingsController.enterAgreement(mActivity, NetworkAddress.URL_AGREEMENT, "用户协议");
    }

    private void enterPrivacy() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineSettingsController.enterPrivacy(mActivity, NetworkAddress.URL_PRIVACY, "隐私政策");
    }

    private void enterContentPublishStandard() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineSettingsController.enterContentPublishStandard(mActivity, NetworkAddress.URL_CONTENT_PUBLISH_STANDARD, "内容发布规范");
    }

    private void enterAbouts() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineSettingsController.enterAbouts(mActivity);
    }

    private void enterFeedback() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mMineSettingsController.enterFeedback(mActivity);
    }

    private void checkForUpdate() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The loading indicator is closed at the start of both callbacks, so every response path
        // clears it, including failure.
        showLoading();
        // The fixed CheckForUpdateParams arguments are serialized to JSON, and that string becomes
        // the request data.
        CheckForUpdateParams updateParams = new CheckForUpdateParams("jj_us", 1);
        String data = JsonUtil.toJson(updateParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        // User id and token are read from SpUtil. When they are absent they default to 0 and an
        // empty string, and the request is still sent.
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(data);
        // The sign is computed from the base timestamp and the exact data string set above.
        // Changing the data after this line would leave the sign out of step with the payload.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        String paramsJson = JsonUtil.toJson(baseParams);

        // The serialized params go to this endpoint, and the success string that comes back is
        // parsed as a VersionUpdateBean.
        mMineSettingsController.checkForUpdate("https://app.example/api/JJ_System/GetAppHeadVerManeger", paramsJson, new NetworkCallback() {
            @Override
            public void onFail(String message) {
                closeLoading();
                // A failed request shows the same up-to-date message as an unparsable response,
                // not the message text passed in.
                ToastUtil.shortShow(R.string.now_is_newest_version);
            }

            @Override
            public void onSuccess(String success) {
                closeLoading();
                // A null bean from JsonUtil is handled the same way as no update.
                VersionUpdateBean bean = JsonUtil.fromJson(success, VersionUpdateBean.class);
                if (bean == null) {
                    ToastUtil.shortShow(R.string.now_is_newest_version);
                } else {
                    handleUpdate(bean);
                }
            }
        });
    }

    /**
     * Picks a dialog by comparing the app's version name with the bean's bounds, reading a
     * negative compareVersion result as older. Example: current 1.2, max 1.5, min 1.0 and type 2
     * gives softUpdate. The same with min 1.3, or with type 3, gives forceUpdate. A current
     * version at or above max only shows the up-to-date toast.
     */
    private void handleUpdate(VersionUpdateBean bean) {
        String minVersion = bean.getMinVersion();
        String maxVersion = bean.getMaxVersion();
        int updateType = bean.getUpdateType();
        String currentVersion = JinjinUtil.getVersionName(this);

        // With no readable version name the method returns without any dialog or toast.
        if (TextUtils.isEmpty(currentVersion)) {
            return;
        }

        if (JinjinUtil.compareVersion(currentVersion, maxVersion) < 0) {
            if (JinjinUtil.compareVersion(currentVersion, minVersion) < 0) {
                forceUpdate(bean);
            } else {
                if (updateType == 3) {
                    forceUpdate(bean);
                } else {
                    softUpdate(bean);
                }
            }
        } else {
            ToastUtil.shortShow(R.string.now_is_newest_version);
        }
    }

    /**
     * Optional update. An empty download address shows the no-file toast and stops. Otherwise the
     * dialog is shown with true as its last argument, confirming downloads the package, and cancel
     * does nothing.
     */
    private void softUpdate(VersionUpdateBean bean) {

        final String softWareUrl = bean.getSoftWareUrl();
        if (TextUtils.isEmpty(softWareUrl)) {
            ToastUtil.shortShow(R.string.there_is_no_update_file);
            return;
        }
        MyDialog.showUpdateDialogCanHide(MineSettingsActivity.this, bean, new OnUpdateListener() {
            @Override
            public void onClickOK() {
                // The file name is everything after the last slash, so a/b/app.apk gives app.apk.
                // With no slash, lastIndexOf returns -1 and adding 1 gives 0, so the whole address
                // is used as the name.
                String apkName = softWareUrl.substring(softWareUrl.lastIndexOf("/") + 1);
                String destination = softWareUrl;
                String title = getResources().getString(R.string.new_version_update);
                downloadApk(apkName, destination, title, MineSettingsActivity.this);
            }

            @Override
            public void onClickCancel() {
                // do nothing
            }
        }, true);
    }

    /**
     * Same steps as softUpdate, except the dialog gets false as its last argument. The download on
     * confirm is identical.
     */
    private void forceUpdate(VersionUpdateBean bean) {
        final String softWareUrl = bean.getSoftWareUrl();
        if (TextUtils.isEmpty(softWareUrl)) {
            ToastUtil.shortShow(R.string.there_is_no_update_file);
            return;
        }
        MyDialog.showUpdateDialogCanHide(MineSettingsActivity.this, bean, new OnUpdateListener() {
            @Override
            public void onClickOK() {
                String apkName = softWareUrl.substring(softWareUrl.lastIndexOf("/") + 1);
                String destination = softWareUrl;
                String title = getResources().getString(R.string.new_version_update);
                downloadApk(apkName, destination, title, MineSettingsActivity.this);
            }

            @Override
            public void onClickCancel() {
                // do nothing
            }
        }, false);
    }

    /**
     * The controller clears apkName before anything is queued. DownloadManager then saves to the
     * public Downloads directory under that same name, with a notification shown during and after
     * the download.
     */
    private void downloadApk(String apkName, String url, String title, Activity activity) {
        mMineSettingsController.clearApk(apkName);
        // 通过下载管理器下载
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 下载进行中及完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        // The description is the file name followed by the localized downloading text.
        request.setDescription(apkName + mActivity.getResources().getString(R.string.downloading));
        // 设置下载后文件存放的位置
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        // 将下载请求放入队列
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue hands the request to the system download service, so the download continues
        // after this screen finishes.
        manager.enqueue(request);
    }

    /**
     * 功能方法 注销账户
     */
    public void writeOff() {
        // On confirm this runs the same three steps as alertSignOut, with only the message
        // resource differing.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The dialog is built fresh on each tap, and its cancel handler is empty, so cancelling
        // only dismisses it.
        CommonDialog alertDialog = new CommonDialog(mActivity);
        alertDialog.doubleContent(R.string.warn_tips,
                R.string.sure_to_write_off_account, new CommonDialog.ClickListener() {
                    @Override
                    public void onSure(String content) {
                        MainActivity.logout(mActivity, false);
                        finish();
                        LogoutHelper.logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        alertDialog.show();
        // The dialog is reported to VdsAgent after show() has been called.
        VdsAgent.showDialog((Dialog) alertDialog);
    }


    private void alertSignOut() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        CommonDialog alertDialog = new CommonDialog(mActivity);
        alertDialog.doubleContent(R.string.warn_tips,
                R.string.sure_to_sign_out_content, new CommonDialog.ClickListener() {
                    @Override
                    public void onSure(String content) {
                        // The order is MainActivity.logout with false, then finish, then
                        // LogoutHelper.logout, so the last call runs after this activity has been
                        // asked to finish.
                        MainActivity.logout(mActivity, false);
                        finish();
                        LogoutHelper.logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }
}
