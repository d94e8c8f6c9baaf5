// Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager: there is no OPPO push service here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) { }
}
