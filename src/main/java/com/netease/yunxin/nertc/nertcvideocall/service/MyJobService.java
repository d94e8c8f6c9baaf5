/*
 * Listens for incoming call invitations and opens the matching call screen. enqueueWork hands an
 * intent to onHandleWork, which registers callingDelegate on the shared NERTCVideoCall instance
 * and then holds the worker thread in a sleep loop so the listener stays registered. When an
 * invitation arrives, onInvited asks initIntent to build an activity intent from the parsed custom
 * info and the static uiService. start must be called before invitations arrive, or initIntent
 * returns null and they are ignored. onDestroy sets the flag that ends the loop, removes the
 * delegate and destroys the shared instance.
 */
package com.netease.yunxin.nertc.nertcvideocall.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.yunxin.nertc.nertcvideocall.bean.CustomInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;

public class MyJobService extends JobIntentService {
    public static String TAG = "MyJobService";
    private static final int NOTIFICATION_ID = 1024;
    /**
     * ID that cancelNotification uses to dismiss the incoming-call notification.
     */
    private static final int INCOMING_CALL_NOTIFY_ID = 1025;
    /**
     * JobIntentService ties queued work to this job ID, so every enqueue for this class passes the
     * same value.
     */
    private static final int JOB_ID = 1000;
    // uiService 实现包括 1v1、群会议多端呼叫页面的显示
    private static UIService uiService;
    private NotificationManager notificationManager;
    private Notification incomingCallNotification;
    /**
     * Stays non-null once the delegate is registered, so later work items return early instead of
     * registering it again.
     */
    private NERTCVideoCall nertcVideoCall;

    Context mContext;

    /**
     * Volatile because onDestroy writes it on the main thread while the worker loop in
     * initNERTCCall reads it.
     */
    volatile boolean isServiceDestroy = false;

    // Registers the call listener and keeps this work running in the background
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Reset on each work item so a flag left by an earlier destroy does not end the new loop
        // at once.
        isServiceDestroy = false;
        initNERTCCall();
    }

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, MyJobService.class, JOB_ID, work);
    }

    private void cancelNotification() {
        // Cancels only when a notification object is held.
        if (incomingCallNotification != null) {
            notificationManager.cancel(INCOMING_CALL_NOTIFY_ID);
        }
    }

    private Intent initIntent(InvitedEvent event) {
        // 解析自定义字段
        CustomInfo customInfo = GsonUtils.fromJson(event.getCustomInfo(), CustomInfo.class);
        // Without parsed custom info or a registered uiService, no screen can be chosen and the
        // invitation is dropped.
        if (customInfo == null || uiService == null) {
            return null;
        }

        // A callType of 0 selects a one-to-one screen by channel type, and any channel type other
        // than VIDEO or AUDIO yields null.
        if (customInfo.callType == 0) {
            Intent intent = new Intent();
            if (event.getChannelBaseInfo().getType() == ChannelType.VIDEO) {
                intent.setClass(this, uiService.getOneToOneVideoChat());
                intent.putExtra("invent_channel_type", ChannelType.VIDEO.getValue());
            } else if (event.getChannelBaseInfo().getType() == ChannelType.AUDIO) {
                intent.setClass(this, uiService.getOneToOneAudioChat());
                intent.putExtra("invent_channel_type", ChannelType.AUDIO.getValue());
            } else {
                return null;
            }
            intent.putExtra("invent_requestId", event.getRequestId());
            intent.putExtra("invent_channelId", event.getChannelBaseInfo().getChannelId());
            intent.putExtra("invent_fromAccountId", event.getFromAccountId());
            // Tells the opened screen that it is the receiving side of the call.
            intent.putExtra("invent_call_received", true);
            // NEW_TASK is needed because the activity is started from a service context, and
            // SINGLE_TOP reuses the screen if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        } else if (customInfo.callType == 1) {
            Intent intent = new Intent();
            // Adds the inviter to the parsed list so the group screen gets every participant. For
            // example, A inviting [B, C] passes [B, C, A].
            customInfo.callUserList.add(event.getFromAccountId());
            intent.setClass(this, uiService.getGroupVideoChat());
            intent.putExtra("invent_userIds", customInfo.callUserList);
            intent.putExtra("team_chat_group_id", customInfo.groupID);
            intent.putExtra("invent_requestId", event.getRequestId());
            intent.putExtra("invent_channelId", event.getChannelBaseInfo().getChannelId());
            intent.putExtra("invent_fromAccountId", event.getFromAccountId());
            intent.putExtra("invent_call_received", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
        // Any callType other than 0 or 1 produces no intent.
        return null;
    }

    public static void start(Context mContext, UIService service) {
        // Only stores the UI provider in a static field that initIntent reads, and the context is
        // not used.
        uiService = service;
    }

    public static void stop(Context mContext) {
        mContext.stopService(new Intent(mContext, CallService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes the start command to VdsAgent before the normal JobIntentService handling.
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    private void initNERTCCall() {
        Log.e("fxq", "initNERTCCall初始化监听");
        if (nertcVideoCall != null) {
            return;
        }
        nertcVideoCall = NERTCVideoCall.sharedInstance();
        // The delegate is registered before the loop, so invitations are delivered while the
        // worker thread sleeps.
        nertcVideoCall.addServiceDelegate(callingDelegate);

        // Keep the work alive for up to 24 hours (1440 minutes) unless the service is destroyed
        for (int i = 0; i < 1440; i++) {
            // Checked once per minute, so after onDestroy the loop can run for up to 60 seconds
            // before it exits.
            if(isServiceDestroy){
                Log.e("fxq","isServiceDestroy - 销毁了");
                break;
            }
            Log.e("fxq", "type - " + i);
            SystemClock.sleep(60000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("fxq","initNERTCCall销毁了");
        // Makes the worker loop break at its next check.
        isServiceDestroy = true;
        if(nertcVideoCall != null) {
            nertcVideoCall.removeDelegate(callingDelegate);
        }
        // Removes the delegate first, then tears down the shared call instance.
        NERTCVideoCall.destroySharedInstance();
    }

    /**
     * Of these callbacks, only onError, onInvited and onCancelByUserId do anything, and the rest
     * are empty.
     */
    private NERTCCallingDelegate callingDelegate = new NERTCCallingDelegate() {

        @Override
        public void onError(int errorCode, String message, boolean needFinish) {
            // The notification is dismissed only for errors that end the call.
            if (needFinish)
                cancelNotification();
        }

        @Override
        public void onInvited(@NonNull InvitedEvent event) {
            // A null intent means an unsupported call or channel type, or an unset uiService, and
            // the invitation is ignored.
            Intent intent = initIntent(event);
            if (intent == null) {
                return;
            }
            startActivity(intent);
        }


        @Override
        public void onUserEnter(long uid, String account) {

        }

        @Override
        public void onUserNetworkQuality(@NonNull NERtcNetworkQualityInfo[] stats) {

        }

        @Override
        public void onUserLeave(String account) {

        }

        @Override
        public void onCallTypeChange(ChannelType type) {

        }

        @Override
        public void onCallEnd(String accId) {

        }

        @Override
        public void onCancelByUserId(String accId) {
            // A caller cancelling before the answer removes the incoming-call notification.
            cancelNotification();
        }

        @Override
        public void onRejectByUserId(String userId) {

        }

        @Override
        public void onUserDisconnect(String userId) {

        }

        @Override
        public void onUserBusy(String userId) {

        }

        @Override
        public void timeOut() {

        }

        @Override
        public void onCameraAvailable(long userID, boolean isVideoAvailable) {

        }

        @Override
        public void onAudioAvailable(long userID, boolean isAudioAvailable) {

        }

    };

}
