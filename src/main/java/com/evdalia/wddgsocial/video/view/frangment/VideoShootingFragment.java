/*
 * Runs a hold-to-record video screen on the Qiniu PLShortVideoRecorder and hands the finished clip
 * to PublishTrendsActivity. onViewCreated builds the recorder, its camera, microphone, encoding,
 * beauty and record settings, and all button handlers. onActivityCreated then wires the record
 * button, so a long press records one section and releasing it ends that section. After a section,
 * the back button discards all sections, and the complete button concatenates them. The fragment
 * is also the recorder's state, focus and save listener. Its callbacks update the UI through
 * runOnUiThread, and a successful save opens the publish screen.
 */
package com.evdalia.wddgsocial.video.view.frangment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.trends.view.activity.PublishTrendsActivity;
import com.evdalia.wddgsocial.video.utils.Config;
import com.evdalia.wddgsocial.video.utils.GetPathFromUri;
import com.evdalia.wddgsocial.video.utils.RecordSettings;
import com.evdalia.wddgsocial.video.view.CustomProgressDialog;
import com.evdalia.wddgsocial.video.view.FocusIndicator;
import com.evdalia.wddgsocial.video.view.TakePhotoButton;

/**
 * Serves as its own record-state, save and focus listener, so every recorder event arrives at a
 * method of this class.
 */
@Instrumented
public class VideoShootingFragment extends Fragment implements PLRecordStateListener, PLVideoSaveListener, PLFocusListener {
    private static final String TAG = "VideoShootingFragment";
    /**
     * Created in onViewCreated; onResume, onPause and onDestroy all dereference it, so it must
     * exist before the first onResume.
     */
    private PLShortVideoRecorder mShortVideoRecorder;

    private PLCameraSetting mCameraSetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLRecordSetting mRecordSetting;

    private FocusIndicator mFocusIndicator;
    private View mSwitchFlashBtn;
    private View mSwitchCameraBtn;
    private ImageView mBackBtn;
    private ImageView mCompleteBtn;
    private TakePhotoButton mRecordBtn;
    private ImageView ivBeauty;
    private TextView tvBeauty;
    private LinearLayout llBeauty;

    /**
     * Top-left corner for the focus indicator, worked out at tap time and applied only once
     * onManualFocusStart reports success.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;

    private CustomProgressDialog mProcessingDialog;

    /**
     * Set true only by the complete button; onSaveVideoSuccess opens the publish screen only when
     * it is set.
     */
    private boolean mIsEditVideo = false;
    private boolean isCaptureFrame = false;

    /**
     * Scales the maximum record duration below.
     */
    private double mRecordSpeed;

    private PLFaceBeautySetting faceBeautySetting;//美颜设置对象
    private boolean faceBeautyEnabled = true;//默认开启美颜
    private boolean mFlashEnabled;//闪光灯状态
    private GestureDetector mGestureDetector;//手势处理类

    private GLSurfaceView preview;//预览窗口

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_fragment_take_picture,container,false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preview = (GLSurfaceView) view.findViewById(R.id.preview);
        mBackBtn = (ImageView) view.findViewById(R.id.iv_back);
        mRecordBtn = (TakePhotoButton) view.findViewById(R.id.record);
        mCompleteBtn = (ImageView) view.findViewById(R.id.iv_complete);
        mFocusIndicator = (FocusIndicator) view.findViewById(R.id.focus_indicator);
        ivBeauty = (ImageView) view.findViewById(R.id.iv_beauty);
        tvBeauty = (TextView) view.findViewById(R.id.tv_beauty);
        llBeauty = (LinearLayout) view.findViewById(R.id.ll_beauty);

        // Back starts at image level 1, which the back handler treats as "leave the screen"; level
        // 2 later means "discard recorded sections".
        mCompleteBtn.setVisibility(View.GONE);
        mBackBtn.setImageResource(R.drawable.video_back);
        mBackBtn.setImageLevel(1);
        mProcessingDialog = new CustomProgressDialog(getActivity());
        // Cancelling the progress dialog aborts the running concat, which the recorder reports
        // through onSaveVideoCanceled.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoRecorder.cancelConcat();
            }
        });

        // Listeners are attached before prepare so that onReady and focus events from preparation
        // reach this fragment.
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.setFocusListener(this);

        mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];

        mCameraSetting = new PLCameraSetting();
        // Picks the camera before the other camera settings are applied; see chooseCameraFacingId
        // for the fallback order.
        PLCameraSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(facingId);
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[6]);

        mMicrophoneSetting = new PLMicrophoneSetting();
        // The same channel count feeds both the microphone config and the audio encoder, so
        // capture and encoding agree: a count of 1 gives CHANNEL_IN_MONO, and any other value
        // gives CHANNEL_IN_STEREO.
        mMicrophoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        mVideoEncodeSetting = new PLVideoEncodeSetting(getActivity());
        mVideoEncodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[14]);
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[7]);
        mVideoEncodeSetting.setHWCodecEnabled(true);

        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);

        mRecordSetting = new PLRecordSetting();
        // The duration is the speed times 10000, truncated to long; for example, a speed of 1.5
        // gives 15000.
        mRecordSetting.setMaxRecordDuration((long) (mRecordSpeed * 10000));
        mRecordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);

        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        // With beauty disabled, prepare receives null instead of the setting object; later toggles
        // go through updateFaceBeautySetting, which reuses the same faceBeautySetting instance.
        mShortVideoRecorder.prepare(preview, mCameraSetting, mMicrophoneSetting, mVideoEncodeSetting, mAudioEncodeSetting, faceBeautyEnabled ? faceBeautySetting : null, mRecordSetting);
        // Matches the beauty icon and label colour to the starting state; the click handler below
        // repeats the same branch after each toggle.
        if (faceBeautyEnabled) {
            ivBeauty.setBackground(getActivity().getDrawable(R.drawable.icon_beauty_open));
            tvBeauty.setTextColor(Color.parseColor("#30A0FF"));
        } else {
            ivBeauty.setBackground(getActivity().getDrawable(R.drawable.icon_beauty_close));
            tvBeauty.setTextColor(Color.parseColor("#d9d9d9"));
        }

        llBeauty.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                faceBeautyEnabled = !faceBeautyEnabled;//点击一下就是取反，初始值为true
                faceBeautySetting.setEnable(faceBeautyEnabled);//是否开启美颜
                mShortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);//更新美颜设置

                if (faceBeautyEnabled) {
                    ivBeauty.setBackground(getActivity().getDrawable(R.drawable.icon_beauty_open));
                    tvBeauty.setTextColor(Color.parseColor("#30A0FF"));
                } else {
                    ivBeauty.setBackground(getActivity().getDrawable(R.drawable.icon_beauty_close));
                    tvBeauty.setTextColor(Color.parseColor("#d9d9d9"));
                }

            }
        });

        mSwitchCameraBtn = view.findViewById(R.id.switch_camera);
        mSwitchCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Any manual-focus indicator from the old camera is cleared, because its position
                // belonged to the previous preview.
                mShortVideoRecorder.switchCamera();
                mFocusIndicator.focusCancel();
            }
        });

        mSwitchFlashBtn = view.findViewById(R.id.switch_flash);
        mSwitchFlashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flash state is tracked locally and pushed to the recorder; the activated state
                // drives the button's look. resetView and onReady both force it back to off.
                mFlashEnabled = !mFlashEnabled;
                mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
                mSwitchFlashBtn.setActivated(mFlashEnabled);
            }
        });

        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Restores the pre-recording controls before the dialog covers the screen.
                // Concatenation then runs asynchronously and reports through onProgressUpdate and
                // onSaveVideoSuccess, onSaveVideoFailed or onSaveVideoCanceled.
                resetView();
                mProcessingDialog.show();
                VdsAgent.showDialog((Dialog) mProcessingDialog);
                // Must be set before concatSections, because the success callback reads it to
                // decide whether to open the publish screen.
                mIsEditVideo = true;
                mShortVideoRecorder.concatSections(VideoShootingFragment.this);
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The drawable level encodes the button's mode: level 1, set initially and by
                // resetView, closes the activity; level 2, set in the record button's onFinish,
                // drops every recorded section and restores the shooting controls. Other levels do
                // nothing.
                if (mBackBtn.getDrawable().getLevel() == 1) {
                     getActivity().finish();
                } else if (mBackBtn.getDrawable().getLevel() == 2) {
                    resetView();
                    mShortVideoRecorder.deleteAllSections();
                }
            }
        });

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Centres the indicator on the tap; for example, a tap at (300, 400) with an 80×80
                // indicator stores (260, 360).
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;

                // Passes the indicator size and the raw tap point to the recorder; the indicator
                // only moves later, in onManualFocusStart.
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());

                return false;
            }
        });

        preview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true claims every touch on the preview, so the detector sees the full
                // down/up sequence it needs to recognise a single tap.
                return true;
            }
        });
    }

    /**
     * Returns the controls to their pre-recording state: flash is shown only if the recorder
     * reports support and is turned off, record, back (at level 1) and switch-camera are shown,
     * and complete is hidden.
     */
    private void resetView() {
        int flashVisibility = mShortVideoRecorder.isFlashSupport() ? View.VISIBLE : View.GONE;
        mSwitchFlashBtn.setVisibility(flashVisibility);
        VdsAgent.onSetViewVisibility(mSwitchFlashBtn, flashVisibility);
        mFlashEnabled = false;
        mSwitchFlashBtn.setActivated(mFlashEnabled);
        mRecordBtn.setEnabled(true);
        mRecordBtn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecordBtn, View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setImageResource(R.drawable.video_back);
        mBackBtn.setImageLevel(1);
        mCompleteBtn.setVisibility(View.GONE);
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSwitchCameraBtn, View.VISIBLE);
    }

    /**
     * Prefers the third camera facing if present, then front, and otherwise falls back to back
     * without checking it.
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onViewCreated, but it relies on mRecordBtn and the recorder
        // already created there.
        mRecordBtn.setOnProgressTouchListener(new TakePhotoButton.OnProgressTouchListener() {
            @Override
            public void onClick(TakePhotoButton takePhotoButton) {

                ToastUtil.shortShow("长按录制");
            }

            @Override
            public void onLongClick(TakePhotoButton takePhotoButton) {

                // A long press hides back, starts the button's own progress, opens a new recorder
                // section, and disables camera switching while recording.
                mBackBtn.setVisibility(View.GONE);
                mRecordBtn.start();
                mShortVideoRecorder.beginSection();
                updateRecordingBtns(true);

            }

            @Override
            public void onLongClickUp(TakePhotoButton takePhotoButton) {
                mRecordBtn.stop();
                // Calls this listener's own onFinish, so a manual release and the button's own
                // finish run the same end-of-section path.
                onFinish();
            }

            @Override
            public void onFinish() {

                // Closes the current section; the recorder may answer with onDurationTooShort or
                // onSectionIncreased.
                mShortVideoRecorder.endSection();
                ToastUtil.shortShow("录制结束");

                mBackBtn.setVisibility(View.VISIBLE);
                mBackBtn.setImageResource(R.drawable.video_cancel);
                // Level 2 switches the back button into discard mode for the back handler;
                // setImageResource comes first so the level is set on the new cancel drawable.
                mBackBtn.getDrawable().setLevel(2);
                mCompleteBtn.setVisibility(View.VISIBLE);

                mSwitchCameraBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSwitchCameraBtn, View.GONE);
                mSwitchFlashBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSwitchFlashBtn, View.GONE);
                mRecordBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRecordBtn, View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String path = GetPathFromUri.getPath(getContext(), data.getData());
            Log.i(TAG, "Select file: " + path);
            if (path != null && "".equals(path)) {

            }
        }
    }

    /**
     * Applied with true when a section begins and with false from onRecordStopped.
     */
    private void updateRecordingBtns(boolean isRecording) {
        mSwitchCameraBtn.setEnabled(!isRecording);
        mRecordBtn.setActivated(isRecording);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onManualFocusStart(boolean success) {
        // The indicator moves to the stored tap position only after the recorder accepts the focus
        // request, so a failed start leaves it in place.
        if (success) {
            Log.i(TAG, "manual focus begin success");
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            layoutParams.leftMargin = mFocusIndicatorX;
            layoutParams.topMargin = mFocusIndicatorY;
            mFocusIndicator.setLayoutParams(layoutParams);
            mFocusIndicator.focus();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onManualFocusStop(boolean success) {
        Log.i(TAG, "manual focus end result: " + success);
        // Shows the indicator's success or failure state for the focus attempt moved into place in
        // onManualFocusStart.
        if (success) {
            mFocusIndicator.focusSuccess();
        } else {
            mFocusIndicator.focusFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        Log.i(TAG, "manual focus canceled");
        mFocusIndicator.focusCancel();
    }

    @Override
    public void onAutoFocusStart() {
        Log.i(TAG, "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i(TAG, "auto focus stop");
    }

    @Override
    public void onReady() {
        // Recorder callbacks are marshalled to the UI thread before views are touched; the same
        // pattern repeats in the callbacks below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the camera is ready, flash support is known, so the flash button appears
                // only where supported; the record button is enabled only now.
                int flashVisibility = mShortVideoRecorder.isFlashSupport() ? View.VISIBLE : View.GONE;
                mSwitchFlashBtn.setVisibility(flashVisibility);
                VdsAgent.onSetViewVisibility(mSwitchFlashBtn, flashVisibility);
                mFlashEnabled = false;
                mSwitchFlashBtn.setActivated(mFlashEnabled);
                mRecordBtn.setEnabled(true);
                ToastUtil.shortShow("长按录制录制");
            }
        });
    }

    @Override
    public void onError(final int code) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error code 4 closes the activity when it is still attached; every other code
                // only shows a toast.
                if (code == 4 && getActivity() != null) {
                    getActivity().finish();
                    return;
                }
                ToastUtil.shortShow("异常");
            }
        });
    }

    @Override
    public void onDurationTooShort() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortShow("该视频段太短了");
            }
        });
    }

    @Override
    public void onRecordStarted() {
        Log.i(TAG, "record start time: " + System.currentTimeMillis());
    }

    @Override
    public void onSectionRecording(long sectionDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "sectiononSectionRecording: " +sectionDuration+" totalDuration: "+totalDuration+" sectionCount: "+sectionCount);

    }

    @Override
    public void onRecordStopped() {
        Log.i(TAG, "record stop time: " + System.currentTimeMillis());
        // Re-enables camera switching and clears the record button's activated state once the
        // recorder confirms the stop.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRecordingBtns(false);
            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section increased incDuration: " + incDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        // Added and removed sections both funnel into one UI-thread handler, with the count and
        // total duration after the change.
        onSectionCountChanged(sectionCount, totalDuration);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Log.i(TAG, "section decreased decDuration: " + decDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
        onSectionCountChanged(sectionCount, totalDuration);
    }

    private void onSectionCountChanged(final int count, final long totalDuration) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onRecordCompleted() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown when the total of the recorded sections reaches the maximum duration set
                // in mRecordSetting.
                ToastUtil.shortShow("已达到拍摄总时长");
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // Sections are cleared once the merged file exists, so the next recording starts empty;
        // the path is then forwarded only when the concat came from the complete button.
        mShortVideoRecorder.deleteAllSections();
        Log.i(TAG, "concat sections success filePath: " + filePath);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
                if (mIsEditVideo) {
                    // Opens the publish screen with the merged file and closes this activity, so
                    // the screen is not returned to afterwards.
                    PublishTrendsActivity.start(getActivity(),filePath);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        // On failure the sections are deleted as well, so the user must record again; the
        // recorder's error code is appended to the toast.
        mShortVideoRecorder.deleteAllSections();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
                ToastUtil.shortShow("拼接视频段失败: " + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Reached after the dialog's cancel listener calls cancelConcat; the partial work and all
        // sections are dropped.
        mShortVideoRecorder.deleteAllSections();
        mProcessingDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled to a whole percent for the dialog; for example, 0.427
                // becomes 42.
                mProcessingDialog.setProgress((int) (100 * percentage));
            }
        });
    }



    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Keeps the recorder in step with the fragment's visibility, resuming the camera preview
        // here and pausing it in onPause.
        mShortVideoRecorder.resume();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder when the fragment is destroyed; no recorder call is valid after
        // this.
        mShortVideoRecorder.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
