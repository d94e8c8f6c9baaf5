package com.evdalia.wddgsocial.common.utils;

import com.evdalia.wddgsocial.common.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * ActivityController class help you manage all activities
 */
public class ActivityController {

    private static List<BaseActivity> sActivityList = new LinkedList<BaseActivity>();

    private ActivityController() {
    }

    /**
     * Add an activity to current activity list
     *
     * @param activity 将要添加到列表的activity
     */
    public static void addActivity(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        sActivityList.add(activity);
    }

    /**
     * remove specific activity from current activity list
     *
     * @param activity 将要移除的activity
     */
    public static void removeActivity(BaseActivity activity) {
        sActivityList.remove(activity);
    }

    /**
     * remove all activities managed by this class
     */
    public static void removeAll() {
        for (BaseActivity activity : sActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivityList.clear();
    }

    /**
     * remove all activities managed by this class except a specificted activity
     *
     * @param activity 特定的不被移除的activity
     */
    public static void removeAllExcep(BaseActivity activity) {
        for (BaseActivity baseActivity : sActivityList) {
            if (!baseActivity.isFinishing()) {
                if (activity == null) {
                    baseActivity.finish();
                } else {
                    if (!activity.equals(baseActivity)) {
                        baseActivity.finish();
                    }
                }
            }
        }
        sActivityList.clear();
        addActivity(activity);
    }


    /**
     * determine in the current activity list, if there exists a specifitced activity
     *
     * @param clazz 指定的activity
     * @return 当前列表是否已经包含clazz指代的activity实例
     */
    public static boolean contains(Class<? extends BaseActivity> clazz) {
        for (BaseActivity activity : sActivityList) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }
}
