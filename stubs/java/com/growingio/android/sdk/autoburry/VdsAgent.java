// Stand-in for GrowingIO's VdsAgent: tracking hooks its build plugin writes into code; nothing is tracked here.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Fragment and transaction arguments are Objects: both support and androidx ones are passed.
 */
public class VdsAgent {
    /**
     * Every hook here has an empty body, where GrowingIO's agent would record the click, page or
     * view event it is handed, so each call returns at once.
     */
    public static void onClick(Object listener, View view) { }

    public static void lambdaOnClick(View view) { }

    public static void onSetViewVisibility(View view, int visibility) { }

    public static void showDialog(Dialog dialog) { }

    public static void showToast(Toast toast) { }

    public static void showAsDropDown(PopupWindow window, View anchor, int x, int y) { }

    public static void onNotify(NotificationManager manager, int id, Notification notification) { }

    public static void loadUrl(WebView view, String url) { }

    public static void onNewIntent(Object activity, android.content.Intent intent) { }

    public static void onLocationChanged(Object listener, Object location) { }

    public static void onFragmentResume(Object fragment) { }

    public static void onFragmentPause(Object fragment) { }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) { }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) { }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, String tag,
                                                Object result) { }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) { }
}
