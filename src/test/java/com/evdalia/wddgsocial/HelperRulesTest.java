package com.evdalia.wddgsocial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evdalia.wddgsocial.map.utils.PixelUtil;
import com.evdalia.wddgsocial.others.alipay.AuthResult;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.audiorecord.ARerrorCode;
import com.evdalia.wddgsocial.video.utils.audiorecord.MediaRecordUtil;
import com.evdalia.wddgsocial.video.view.TakePhotoButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Rules of the small helpers that the feed, the recorders and the Alipay binding rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // JinjinApp is not built yet
public class HelperRulesTest {

    @Test
    public void playTimesShowAsMinutesAndSecondsToTheNearestSecond() {
        assertEquals("00:00", TimeUtil.timeParse(0));
        assertEquals("00:18", TimeUtil.timeParse(30000 - 12000));
        assertEquals("01:00", TimeUtil.timeParse(59600));
        assertEquals("05:00", TimeUtil.timeParse(300 * 1000));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpBecomeWholePixelsAtTheScreensDensity() {
        assertEquals(45, PixelUtil.dp2px(RuntimeEnvironment.getApplication(), 15));
        assertEquals(2, PixelUtil.dp2px(RuntimeEnvironment.getApplication(), 0.5f));
    }

    @Test
    public void alipayAnswerGivesStatusCodeAndUnquotedAuthCode() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"a1b2\"&user_id=\"2088\"");
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("a1b2", result.getAuthCode());
    }

    @Test
    public void oneVoiceRecordingAtATime() {
        MediaRecordUtil recorder = MediaRecordUtil.getInstance();
        assertEquals(ARerrorCode.SUCCESS, recorder.startRecordAndFile());
        assertEquals(ARerrorCode.E_STATE_RECORDING, recorder.startRecordAndFile());
        recorder.stopRecordAndFile();
        assertEquals(ARerrorCode.SUCCESS, recorder.startRecordAndFile());
        recorder.stopRecordAndFile();
    }

    @Test
    public void recordButtonTellsTapHoldReleaseAndFullRing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TakePhotoButton button = new TakePhotoButton(activity, null);
        activity.setContentView(button);
        StringBuilder events = new StringBuilder();
        button.setOnProgressTouchListener(new TakePhotoButton.OnProgressTouchListener() {
            public void onClick(TakePhotoButton b) { events.append("click "); }
            public void onLongClick(TakePhotoButton b) { events.append("hold "); b.start(); }
            public void onLongClickUp(TakePhotoButton b) { events.append("up "); b.stop(); }
            public void onFinish() { events.append("full "); }
        });
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_UP, 0);
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_UP, 2000);
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_UP, 12000);
        assertEquals("click hold up hold full ", events.toString());
    }

    private static void touch(TakePhotoButton button, int action, long heldMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs));
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
