/*
 * Result codes of starting a recording. getErrorInfo gives the busy message for E_STATE_RECORDING
 * and the generic failure message for any other code, SUCCESS included.
 */
package com.evdalia.wddgsocial.video.utils.audiorecord;

import android.content.Context;

import com.evdalia.wddgsocial.R;

/** What MediaRecordUtil.startRecordAndFile answers, and the message for each failure. */
public class ARerrorCode {
    public static final int SUCCESS = 1000;
    public static final int E_STATE_RECORDING = 1002;
    public static final int E_UNKNOWN = 1003;

    public static String getErrorInfo(Context context, int code) {
        return context.getString(code == E_STATE_RECORDING ? R.string.record_busy : R.string.record_failed);
    }
}
