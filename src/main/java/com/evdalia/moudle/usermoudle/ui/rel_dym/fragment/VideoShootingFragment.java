/*
 * Records a short video in sections with the Qiniu short-video recorder. onViewCreated prepares
 * the recorder on the preview surface with a 15 s cap and cache paths, and the lifecycle callbacks
 * resume, pause and destroy it. The record button begins or ends a section according to the
 * recording flag, which the recorder's callbacks keep up to date. Once a section stops, the
 * complete button appears; concatSections writes record.mp4, and onSaveVideoSuccess passes its
 * path to PlaybackActivity as type 1 and closes the host activity.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym.fragment;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.base.util.ToastUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.rel_dym.PlaybackActivity;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍视频 (ReleaseVideoActivity's tab): the record button starts and stops a section (up to 15 s in all); the
 * complete button joins the sections into one file and goes on to publish it (PlaybackActivity, type 1).
 */
public class VideoShootingFragment extends Fragment implements PLRecordStateListener, PLVideoSaveListener {
    /**
     * 15 * 1000 = 15000 ms, the limit for all sections together.
     */
    private static final long MAX_DURATION = 15 * 1000;
    private PLShortVideoRecorder recorder;
    /**
     * Set only by onRecordStarted and onRecordStopped, not by the button, so it follows the
     * recorder's reported state.
     */
    private boolean recording;
    private View complete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_fragment_take_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        complete = view.findViewById(R.id.iv_complete);
        // Hidden until onRecordStopped, so joining is offered only after at least one section has
        // been recorded.
        complete.setVisibility(View.GONE);
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(MAX_DURATION);
        recordSetting.setVideoCacheDir(getActivity().getCacheDir().getPath());
        // A fixed name, so each join overwrites the previous result.
        recordSetting.setVideoFilepath(new File(getActivity().getCacheDir(), "record.mp4").getPath());
        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(this);
        // Prepared here, before onResume first calls recorder.resume().
        recorder.prepare((GLSurfaceView) view.findViewById(R.id.preview), new PLCameraSetting(), new PLMicrophoneSetting(),
                new PLVideoEncodeSetting(getActivity()), new PLAudioEncodeSetting(), null, recordSetting);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.record).setOnClickListener(v -> {
            if (recording) {
                recorder.endSection();
            } else {
                recorder.beginSection();
            }
        });
        // This fragment also serves as the save listener for the joined file.
        complete.setOnClickListener(v -> recorder.concatSections(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        recorder.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed together with the view, matching prepare in onViewCreated, because the
        // recorder draws to this view's preview.
        recorder.destroy();
    }

    @Override
    public void onRecordStarted() {
        recording = true;
    }

    @Override
    public void onRecordStopped() {
        recording = false;
        complete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // The save callbacks switch to the main thread before starting an activity or showing a
        // toast.
        getActivity().runOnUiThread(() -> {
            ArrayList<String> media = new ArrayList<>();
            media.add(filePath);
            // The joined file goes on as a one-item "mediaList", and finishing closes the
            // recording screen behind it.
            startActivity(new Intent(getActivity(), PlaybackActivity.class).putExtra("mediaList", media).putExtra("type", 1));
            getActivity().finish();
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        getActivity().runOnUiThread(() -> ToastUtil.showToast(getActivity(), "视频合成失败"));
    }

    /**
     * The remaining recorder callbacks are left empty: duration, section and progress events
     * change nothing here.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onDurationTooShort() {
    }

    @Override
    public void onSectionRecording(long sectionDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onRecordCompleted() {
    }

    @Override
    public void onSaveVideoCanceled() {
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }
}
