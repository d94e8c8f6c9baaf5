// Stand-in for GrowingIO's GrowingIO: analytics is not collected here, so starting it does nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    public static void startWithConfiguration(Application application, Configuration configuration) { }
}
