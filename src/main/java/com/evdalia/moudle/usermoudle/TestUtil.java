/*
 * Puts text into a TextView keyed by a poi string. The first time a poi is seen, a placeholder is
 * shown and the real text is applied and cached one second later. After that, the cached text is
 * applied at once. idMap records the poi each view was last bound to, keyed by the view's
 * hashCode, so a delayed update is dropped if the view has been rebound in the meantime. One
 * shared instance is created lazily with double-checked locking.
 */
package com.evdalia.moudle.usermoudle;

import android.os.Handler;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TestUtil {
    /**
     * volatile is needed so another thread never sees a partly constructed instance through the
     * unsynchronized first null check.
     */
    private volatile static TestUtil instance;
    private Map<String, String> idMap = Collections.synchronizedMap(new HashMap<String, String>());
    private Map<String, String> contentMap = Collections.synchronizedMap(new HashMap<String, String>());

    TestUtil() {
    }

    public static TestUtil getInstance() {
        if (instance == null) {
            synchronized (TestUtil.class) {
                if (instance == null) {
                    instance = new TestUtil();
                }
            }
        }
        return instance;
    }

    public void setText(final TextView textView, final String text, final String poi) {
        // Binding the view to this poi before anything else lets any pending runnable for an
        // earlier poi see that the view has moved on.
        String id = String.valueOf(textView.hashCode());
        idMap.put(id, poi);
        if (contentMap.containsKey(poi)) {
            String currentKey = idMap.get("" + textView.hashCode());
            if (currentKey != null && poi.equals(currentKey)) {
                textView.setText(contentMap.get(poi));
            }
        } else {
            textView.setText("数据加载中请稍后");
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String currentKey = idMap.get("" + textView.hashCode());
                    // Suppose a view is bound to "A" and then to "B" within the second. A's
                    // runnable finds "B", so it neither sets A's text nor caches it.
                    if (currentKey != null && poi.equals(currentKey)) {
                        textView.setText(text);
                        contentMap.put(poi, text);
                    }
                }
            }, 1000);
        }
    }
}
