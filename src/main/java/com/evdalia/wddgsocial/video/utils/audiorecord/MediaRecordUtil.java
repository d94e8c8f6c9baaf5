package com.evdalia.wddgsocial.video.utils.audiorecord;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records the voice of an audio trend from the microphone, as AAC, into the app's Medias/Audios folder
 * (FileUtil.initAppDirs; "Jinjin" is app_name). One recording at a time.
 */
public class MediaRecordUtil {
    /** The recording, which the publish screen uploads. */
    public static final File AUDIO_FILE = new File(Environment.getExternalStorageDirectory(), "Jinjin/Medias/Audios/record.aac");
    private static MediaRecordUtil sInstance;
    private MediaRecorder mRecorder;

    public static synchronized MediaRecordUtil getInstance() {
        if (sInstance == null) {
            sInstance = new MediaRecordUtil();
        }
        return sInstance;
    }

    /** Starts recording; answers ARerrorCode.SUCCESS or why it could not. */
    public int startRecordAndFile() {
        if (mRecorder != null) return ARerrorCode.E_STATE_RECORDING;
        AUDIO_FILE.getParentFile().mkdirs();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(AUDIO_FILE.getPath());
            mRecorder.prepare();
            mRecorder.start();
            return ARerrorCode.SUCCESS;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return ARerrorCode.E_UNKNOWN;
        }
    }

    /** Stops recording and keeps the file; does nothing when not recording. */
    public void stopRecordAndFile() {
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before anything was recorded: there is no file to keep
            AUDIO_FILE.delete();
        }
        mRecorder.release();
        mRecorder = null;
    }
}
