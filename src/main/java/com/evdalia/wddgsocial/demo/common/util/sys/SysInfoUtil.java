package com.evdalia.wddgsocial.demo.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /** Whether the app's task already holds other screens below this one (the app was open before). */
    public static boolean stackResumed(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && context.getPackageName().equals(tasks.get(0).baseActivity.getPackageName())
                && tasks.get(0).numActivities > 1;
    }
}
