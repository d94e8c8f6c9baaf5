/*
 * Startup screen that gates the app behind a one-time agreement dialog and runtime permissions,
 * then sends the user to sign-in or to the main screen. On first run, initView shows the agreement
 * dialog; accepting it stores "notFirstRun" and then requests or confirms permissions. The
 * permission callbacks prepare directories, device id and location data, and call onIntent.
 * onIntent sends signed-out users to sign-in after a one-second delay. Signed-in users go to the
 * main screen, which also receives a call notification, IM notification or FCM payload when the
 * launch intent carries one; delayed work runs on the app-wide Handler.
 */
package com.evdalia.wddgsocial.startup.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.uikit.common.util.log.LogUtil;
import com.evdalia.wddgsocial.common.uikit.common.util.log.sdk.wrapper.NimLog;
import com.evdalia.wddgsocial.common.utils.ActivityController;
import com.evdalia.wddgsocial.common.utils.FileUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.SysInfoUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.map.activity.LocationGetService;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.startup.controller.StartupController;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StartupActivity extends BaseActivity {
	private static final String TAG = "StartupActivity";

	/**
	 * Requested together on each launch. permissionsGranted starts the location service only when
	 * both location entries are in the array it receives, so dropping either entry stops the
	 * service from being started.
	 */
	private String[] mPermissions = new String[] {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
	};
	private boolean mIsCheckPermission;

	private CommonDialog mUserAgreementPrivacyDialog;

	private Handler mHandler;

	private Runnable mRunnable;

	private StartupController mStartupController;

	/**
	 * Marks the main task as launching until onDestroy clears the mark. When restored from saved
	 * state, the launch intent is replaced by an empty one, so onIntent finds no notification
	 * extras and opens the main screen without a payload.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void initData() {
		DemoCache.setMainTaskLaunching(true);
		if (mSavedInstanceState != null) {
			setIntent(new Intent());
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void initView() {
		// The flag is written true only when the agreement dialog is accepted, so after a decline
		// the dialog is shown again on the next launch.
		if(SpUtil.getBoolean("notFirstRun")){
				if(!isAllGranted(mPermissions)){
					permissionsDynamic(mPermissions);
				}else{
					permissionsGranted(mPermissions);
				}
		}else{
			showAgreementPrivacy();
		}
	}

	/**
	 * Builds the runnable that, once posted, re-posts itself every 100 ms while the UI kit reports
	 * its init as incomplete, and calls onIntent once it is complete.
	 */
	@Override
	public void initActivity() {
		mStartupController = new StartupController(this);
		mHandler = JinjinApp.getInstance().getHandler();
		mRunnable = new Runnable() {
			@Override
			@RequiresApi(api = Build.VERSION_CODES.O)
			public void run() {
				LogUtil.i("G2", "onResume... isInitComplete:" + com.evdalia.wddgsocial.common.uikit.api.NimUIKit.isInitComplete());
                if (!com.evdalia.wddgsocial.common.uikit.api.NimUIKit.isInitComplete()) {
					LogUtil.i(TAG, "wait for uikit cache!");
                    mHandler.postDelayed(this, 100L);
                    return;
                }
                onIntent();
			}
		};
	}

	/**
	 * If the current intent already carries a true call-notification flag, it is kept and the new
	 * intent is dropped, so a pending call is not overwritten. Otherwise the new intent replaces
	 * it, and onIntent routes whichever intent is current.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.i("G2", "onNewIntent...");

        NimLog.d("G2", String.format("onNewIntent INVENT_NOTIFICATION_FLAG:%s", intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
		/**
		 * 判断当前intent是否是音视频呼叫通知，如果是的话，不设置intent了
		 */
        if (!getIntent().hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") ||
            !getIntent().getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
            setIntent(intent);
        }

		onIntent();
	}

	/**
	 * Routing runs first, then directory, device id and location setup. The location service
	 * starts only if both location permissions appear in the array passed in.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void permissionsGranted(String[] permission) {
		super.permissionsGranted(permission);

		onIntent();

		initDirs();

		//授权之后可以获取一下需要的数据
		updateDeviceIdData();
		updateLocationData();

		//启动定位服务
		List<String> permissionsList = Arrays.asList(permission);
		if(permissionsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) && permissionsList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
			startService(new Intent(getApplicationContext(), LocationGetService.class));
		}
	}

	/**
	 * The array lists denied permissions, and each setup step runs only when its permission is
	 * absent from it. Location data is refreshed unless both location permissions were denied; for
	 * example, fine denied but coarse granted still refreshes. Routing runs last here, unlike in
	 * permissionsGranted.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public void permissionsDenied(String[] permission) {
		super.permissionsDenied(permission);
		List<String> permissionsList = Arrays.asList(permission);
		if(!permissionsList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			initDirs();
		}

		if(!permissionsList.contains(Manifest.permission.READ_PHONE_STATE)){
			updateDeviceIdData();
		}

		if(!permissionsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || !permissionsList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
			updateLocationData();
		}

		onIntent();
	}

	/**
	 * Consumes the back key so the default handling never finishes this screen; every other key
	 * goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initDirs(){
		//创建文件夹
		FileUtil.initAppDirs();
	}

	/**
	 * The dialog is built once and reused, and the isShowing check avoids calling show on a dialog
	 * already on screen.
	 */
	private void showAgreementPrivacy() {
		if (mUserAgreementPrivacyDialog == null) {
			mUserAgreementPrivacyDialog = new CommonDialog(this);
			mUserAgreementPrivacyDialog.doubleContent(R.string.welcome_use_jinjin, R.string.user_agreement_privacy_content, R.string.not_agree,
					R.string.agree, new CommonDialog.ClickListener() {
						@Override
						@RequiresApi(api = Build.VERSION_CODES.O)
						public void onSure(String content) {
							mUserAgreementPrivacyDialog.cancel();
							SpUtil.saveBoolean("notFirstRun", true);
							if (!isAllGranted(mPermissions)) {
								permissionsDynamic(mPermissions);
							}else{
								permissionsGranted(mPermissions);
							}
						}

						@Override
						public void onCancel() {
							// The flag stays false after a decline, so the next launch shows this
							// dialog again before any permission request.
							SpUtil.saveBoolean("notFirstRun", false);
							ActivityController.removeAll();
						}
					});
		}
		if(!mUserAgreementPrivacyDialog.isShowing()){
			mUserAgreementPrivacyDialog.show();
		}
	}

	/**
	 * Signed-out users are sent to sign-in after 1000 ms unless SysInfoUtil.stackResumed returns
	 * true, in which case nothing happens here. For signed-in users the checks run in a fixed
	 * order: call notification, then IM notification content, then FCM intent. The first match
	 * does the routing and returns; with no match, the main screen opens without a payload.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void onIntent() {
		LogUtil.i(TAG, "onIntent...");
        LogUtil.i("G2", "onIntent...");
        LogUtils.log("=====KEY_IS_SIGN_IN=======" + SpUtil.getBoolean("isSignIn", false));
		if (!SpUtil.getBoolean("isSignIn", false)) {
			if(!SysInfoUtil.stackResumed(StartupActivity.this)){
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						SignInActivity.start(mActivity);
						finish();
					}
				}, 1000);
			}
		}else{
			// 在入口Activity处理推送消息
			Intent intent = getIntent();    // 此处的 intent 即为点击系统通知跳转时传递的 intent，包含了跳转页面的信息及消息内容
	        if (intent != null) {

	            NimLog.d("G2", String.format("onIntent INVENT_NOTIFICATION_FLAG:%s", intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
	            // 判断音视频呼叫通知
		        if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") &&
		            intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
                    parseG2Intent(intent);
                    return;
                }
				// 判断是否是IM消息推送
				else if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
					parseNotifyIntent(intent);
					return;
				} 
				// 第三方通道 FCM 在线消息，预先解析
				else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
					String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent); // 第三方通道 fcm 在线消息的附加信息
					parseFCMNotifyIntent(payload);
					return;
				}
	        }

	        // Reached when the intent is null or carries no recognized extra.
	        mStartupController.showMainActivity(null);	//设置好Intent之后，再跳转Main
		}
	}

	/**
	 * Only a list with exactly one message is forwarded, as that single message. A null list or a
	 * list of two or more messages opens the main screen with no payload.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void parseNotifyIntent(Intent intent) {
		ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
		if (messages == null || messages.size() > 1) {
			mStartupController.showMainActivity(null);
		} else {
			mStartupController.showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
        }
    }

    /**
     * Starts MainActivity directly with CLEAR_TOP and SINGLE_TOP, so an existing instance on the
     * stack is brought forward and receives the call extras. Removing both extras from the source
     * intent afterwards lets onNewIntent replace that intent later.
     */
    private void parseG2Intent(Intent intent) {
	    // 提取数据
	    Intent newIntent = new Intent();
	    newIntent.setClass(this, MainActivity.class);
	    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    newIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra",
	                       intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra"));
	    newIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag",
	                       true);
	    startActivity(newIntent);

	    // 清理数据
	    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
	    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
	    finish();
    }

	/**
	 * 解析 fcm 消息
	 * @param payload 收到的第三方推送消息附加信息
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void parseFCMNotifyIntent(String payload) {
		// Both sessionID and sessionType must be present, or the main screen opens with no
		// payload. sessionType must be a numeric string for Integer.valueOf; a value such as "abc"
		// throws NumberFormatException. The parsed number is mapped through
		// SessionTypeEnum.typeOfValue, and an empty message with time 0 is forwarded to identify
		// the session.
		Map<String, String> payloadMap = JSON.parseObject(payload, Map.class);
		String sessionId = payloadMap.get("sessionID");
		String type = payloadMap.get("sessionType");
		if (sessionId == null || type == null) {
			mStartupController.showMainActivity(null);
		} else {
			int typeVal = Integer.valueOf(type);
			IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(typeVal), 0);
			Intent in = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
			mStartupController.showMainActivity(in);
		}
	}

	/**
	 * Forwards the given intent unchanged as the main screen's payload.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void parseNormalIntent(Intent intent) {
		mStartupController.showMainActivity(intent);
	}
	
	/**
	 * Zero animation resources turn off the exit transition every time this screen finishes.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0,0);
	}

	/**
	 * Clears the launching mark that initData set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DemoCache.setMainTaskLaunching(false);
	}

	/**
	 * Discards everything the superclass saved into the bundle, including view state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.clear();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_startup;
	}

	@Override
	protected void initListener() {

	}

	@Override
	public boolean refreshData() {
		return false;
	}
}
