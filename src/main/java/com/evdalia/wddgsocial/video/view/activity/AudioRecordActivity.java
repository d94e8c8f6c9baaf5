/*
 * Records audio on one screen, then opens the publish screen once recording stops. Tapping the
 * record button starts MediaRecordUtil recording and a background Runnable. Once a second the
 * Runnable posts the elapsed seconds to a Handler. The Handler updates the timer, unlocks the
 * button at 6 seconds and stops on its own at 300. Every UI change arrives as a Handler message
 * whose Bundle carries an int "cmd" and an int "msg". mState and btRecordClickable are shared by
 * the click listener and the Handler, and they decide whether a tap starts recording, stops it or
 * is refused.
 */
package com.evdalia.wddgsocial.video.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.trends.model.navigator.PublishTrendsNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.PublishTrendsActivity;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.audiorecord.ARerrorCode;
import com.evdalia.wddgsocial.video.utils.audiorecord.MediaRecordUtil;

import java.util.Arrays;
import java.util.List;

public class AudioRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values stored under the "cmd" key of each Handler message; UIHandler switches on them.
     */
    private static final int CMD_RECORDING_TIME = 2000;
    private static final int CMD_RECORDFAIL = 2001;
    private static final int CMD_STOP = 2002;
    private static final int FLAG_AAC = 3;

    private ImageView mIvActionbar; //返回
    private TextView mTvActionbarTitle;//actionbar标题
    private TextView mTvActionbarTextMenu;//actionbar 下一步

    private UIHandler uiHandler;
    private UIThread uiThread;
    private ImageView btn_record;
    private ImageView ivWave;

    /**
     * Only -1 and 0 are ever assigned. record() sets 0 on a successful start, and stop() resets it
     * to -1.
     */
    private int mState = -1; // -1:尚未录音  0:正在录音
    /*true：可以点击录音按钮*/
    private boolean btRecordClickable = true;
    /**
     * initView checks these two permissions. If any is missing it asks for them through
     * permissionsDynamic, otherwise it goes straight to permissionsGranted.
     */
    private String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    private TextView tvRecord, txt;
    private MediaRecordUtil mRecord;
    private Context context;

    //将布局文件引入
    @Override
    public int getLayout() {
        return R.layout.activity_audio_record;
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(this);
        // While btRecordClickable is false, which covers the first 6 seconds of a recording, a tap
        // only shows a toast. Otherwise it starts recording from the idle state or stops it from
        // the recording state.
        btn_record.setOnClickListener(new View.OnClickListener() {
            //点击开关采音，计时开始
            @Override
            public void onClick(View view) {
                if (btRecordClickable/*true时可以点击*/) {
                    if (mState != 0) {
                        record();
                    } else {
                        stop();
                    }
                } else {
                    ToastUtil.shortShow("至少录制6秒");
                }

            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mTvActionbarTextMenu = findViewById(R.id.tv_action_bar_text_menu);
        btn_record = (ImageView) findViewById(R.id.btn_record);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        txt = (TextView) findViewById(R.id.text);
        // One recorder reference is kept for the activity's life. stop() and onDestroy both call
        // stopRecordAndFile on it.
        mRecord = MediaRecordUtil.getInstance();
        ivWave=findViewById(R.id.iv_wave);
        ivWave.setVisibility(View.GONE);

        mTvActionbarTitle.setText(R.string.record);
        mTvActionbarTextMenu.setVisibility(View.GONE);

        //判断有无权限
        if (!isAllGranted(mPermissions)) {
            permissionsDynamic(mPermissions);

        } else {
            permissionsGranted(mPermissions);

        }
    }

    //开始采音
    private void record() {
        // Starting while not idle does not touch the recorder. It posts CMD_RECORDFAIL with code
        // 1002, and the Handler turns that into an error toast.
        if (mState != -1) { //-1:尚未录音
            Message msg = new Message();
            Bundle b = new Bundle();// 存放数据
            b.putInt("cmd", CMD_RECORDFAIL);
            b.putInt("msg", 1002);
            msg.setData(b);

            uiHandler.sendMessage(msg); // 向Handler发送消息
            return;
        }

        // A return of 1000 means recording started. Any other value is passed unchanged as the
        // error code for ARerrorCode.getErrorInfo.
        int code = mRecord.startRecordAndFile();
        if (code == 1000) { // 开始成功
            //计时停止后可以点击发表
            btRecordClickable = false;
            // A fresh UIThread per recording restarts the second counter at 0.
            uiThread = new UIThread();
            new Thread(uiThread).start();
            mState = 0;
            tvRecord.setText("至少录制6秒才能发布");
            btn_record.setImageResource(R.drawable.user_button_record_stop);
            ivWave.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.user_recorder).into(ivWave);
        } else {
            // 开始失败
            Message msg = new Message();
            Bundle b = new Bundle();// 存放数据
            b.putInt("cmd", CMD_RECORDFAIL);
            b.putInt("msg", code);
            msg.setData(b);

            uiHandler.sendMessage(msg); // 向Handler发送消息,更新UI
        }
    }

    //停止采音
    private void stop() {
        //录制完成后
        if (mState != -1) {
            if (uiThread != null) {
                // stopThread only clears the loop flag. The worker sees it after its current
                // one-second sleep has ended and that pass has finished.
                uiThread.stopThread();
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacks(uiThread);
            }
            Message msg = new Message();
            Bundle b = new Bundle();
            // 通知停止录音命令
            b.putInt("cmd", CMD_STOP);
            // mState is always 0 here because of the guard above; the CMD_STOP branch of the
            // Handler does not read this value.
            b.putInt("msg", mState);
            msg.setData(b);
            // The recorder is stopped before the message is queued. The publish screen is then
            // opened 200 ms later by the delayed CMD_STOP.
            mRecord.stopRecordAndFile();
            tvRecord.setText("录音完成");
            btn_record.setImageResource(R.drawable.user_button_record_finish);
            uiHandler.sendMessageDelayed(msg, 200);
            // Resetting to -1 means a later tap would start a new recording instead of stopping
            // again.
            mState = -1;

        }
    }

    //返回按钮
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_action_bar) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initActivity() {
        context = this;
        uiHandler = new UIHandler();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void permissionsDenied(@NonNull String[] permissions) {
        super.permissionsDenied(permissions);
        String permission = "";
        // Each permission group found in the denied list adds its label to the text. With both
        // requested permissions denied, the message reads "存储/录音".
        List<String> list = Arrays.asList(permissions);
        if (list.contains(android.Manifest.permission.ACCESS_FINE_LOCATION) || list.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            permission += "位置/";
        }
        if (list.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || list.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permission += "存储/";
        }
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            permission += "录音";
        }
        CommonDialog commonDialog = new CommonDialog(mActivity);
        commonDialog.singleContent("温馨提示", "您未授予" + permission + "权限，无法使用本页面的功能", new CommonDialog.ClickListener() {
            @Override
            public void onSure(String content) {
                // Confirming goes through onBackPressed. Since recording cannot have started
                // without permissions, that normally finishes the activity directly.
                onBackPressed();
            }

            @Override
            public void onCancel() {
            }
        });
        commonDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void permissionsGranted(@NonNull String[] permissions) {
        super.permissionsGranted(permissions);
    }


    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioRecordActivity.class));
    }

    /**
     * Coming back from another activity puts the button, hint text and timer back in their start
     * state. mState is left as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tvRecord.setText("点击重新录音");
        btn_record.setImageResource(R.drawable.user_button_record_start);
        txt.setText("00:00");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiThread != null) {
            uiThread.stopThread();
        }
        // This runs whether or not a recording was ever started, so it also covers leaving
        // mid-recording through onBackPressed.
        mRecord.stopRecordAndFile();
    }

    @Override
    public void onBackPressed() {
        // While recording, leaving needs confirmation. "停止" stops the ticker and finishes, and the
        // recorder is then stopped in onDestroy rather than here.
        if (mState == 0) {
            CommonDialog userAgreementPrivacyDialog = new CommonDialog(this);
            userAgreementPrivacyDialog.doubleContent("溫馨提示"
                    , "正在录音，是否停止录音并退出？"
                    , "取消"
                    , "停止"
                    , new CommonDialog.ClickListener() {
                        @Override
                        public void onCancel() {
                            userAgreementPrivacyDialog.dismiss();
                        }

                        @Override
                        public void onSure(String content) {
                            if (uiThread != null) {
                                uiThread.stopThread();
                            }
                            if (uiHandler != null) {
                                uiHandler.removeCallbacks(uiThread);
                            }
                            finish();
                        }
                    });
            userAgreementPrivacyDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Counts whole seconds on a background thread and reports each one to uiHandler. It never
     * touches views itself.
     */
    class UIThread implements Runnable {
        int mTimeMill = 0; // 已录制秒数
        /**
         * Cleared from the main thread by stopThread; run() checks it once before each sleep.
         */
        boolean vRun = true;

        public void stopThread() {
            vRun = false;
            return;
        }

        public void run() {
            while (vRun) {
                try {
                    Thread.sleep(1000); // 线程暂停1秒，单位毫秒
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged. The tick is still counted and sent, so
                    // that second may be shorter than 1000 ms.
                    e.printStackTrace();
                }
                mTimeMill++;

                Message msg = new Message();
                Bundle b = new Bundle();// 存放数据
                b.putInt("cmd", CMD_RECORDING_TIME);
                b.putInt("msg", mTimeMill);
                msg.setData(b);

                uiHandler.sendMessage(msg); // 向Handler发送消息,更新UI

            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the Looper of the
     * thread that runs initActivity. That is why it may update views directly.
     */
    class UIHandler extends Handler {
        public UIHandler() {
        }

        //主要接受子线程发送的数据, 并用此数据配合主线程更新UI,Handler运行在主线程中(UI线程中)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            int vCmd = b.getInt("cmd");

            switch (vCmd) {
                /**
                 * 录制时间显示
                 */
                case CMD_RECORDING_TIME:
                    int useTime = b.getInt("msg");
                    // TimeUtil.timeParse receives milliseconds, so 65 seconds is passed as 65000.
                    txt.setText(TimeUtil.timeParse(useTime * 1000));
                    // Ticks rise by exactly one, so each equality test fires once per recording.
                    // Tick 6 re-enables the button, and tick 300 (five minutes) calls stop()
                    // automatically.
                    if (useTime == 6) {
                        tvRecord.setText("点击停止录音");
                        btRecordClickable = true;
                    }
                    if (useTime == 300) {
                        stop();
                    }
                    break;
                case CMD_RECORDFAIL:
                    ivWave.setVisibility(View.GONE);
                    // Loading an empty string into ivWave replaces the animated recorder image
                    // shown during recording.
                    Glide.with(context).load("").into(ivWave);
                    int errorCode = b.getInt("msg");
                    ToastUtil.shortShow("录音失败：" + ARerrorCode.getErrorInfo(context, errorCode));
                    break;
                /**
                 * 录音停止，跳转发布页
                 */
                case CMD_STOP:
                    ivWave.setVisibility(View.GONE);
                    Glide.with(AudioRecordActivity.this).load("").into(ivWave);
                    // The navigator goes under the "keyNavigator" extra. This activity then
                    // finishes, so back from the publish screen does not return here.
                    PublishTrendsNavi publishNavi = new PublishTrendsNavi(4);
                    Intent intent = new Intent(mActivity, PublishTrendsActivity.class);
                    intent.putExtra("keyNavigator", publishNavi);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;

                default:
                    break;
            }
        }
    }
}
