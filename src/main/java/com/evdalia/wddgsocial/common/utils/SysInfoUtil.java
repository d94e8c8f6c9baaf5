package com.evdalia.wddgsocial.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * Whether the app's task was already running with screens above its root, as when the launcher
     * icon brings back an app that is open.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return task.baseActivity != null && task.baseActivity.getPackageName().equals(context.getPackageName())
                && task.numActivities > 1;
    }
}
