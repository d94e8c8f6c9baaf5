// Stand-in for Huawei HMS's ActivityMgr: HMS is absent here, so it needs no activity tracking.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) { }
}
