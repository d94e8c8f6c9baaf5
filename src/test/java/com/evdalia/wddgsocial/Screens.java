package com.evdalia.wddgsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evdalia.wddgsocial.common.network.NetworkHelper;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;

/** Closing a test's screens once the app's requests have answered: no answer of one test reaches the next one's looper. */
public final class Screens {
    private Screens() {
    }

    public static void close(List<ActivityController<? extends Activity>> screens) {
        try {
            Field field = NetworkHelper.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(NetworkHelper.getInstance());
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean quiet = client.dispatcher().runningCallsCount() == 0;
                Thread.sleep(50); // a request's thread starts its call, or posts its answer
                if (quiet && client.dispatcher().runningCallsCount() == 0) break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
    }
}
