/*
 * Shows short text toasts through one static Toast shared by every method, so a new message
 * replaces the text of the existing toast instead of queuing another. Whichever method first
 * creates it fixes its look: showCenterToast styles and centers it, while showSingleToast leaves
 * the platform default.
 */
package com.common.app.base.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.base.R;

public class ToastUtil {

    /**
     * Created lazily on the first call and then kept for the whole process, built from the
     * application context.
     */
    private static Toast toast;

    public static void showCenterToast(Context context, String info) {
        if (toast == null) {
            synchronized (ToastUtil.class) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT);
                    // From target SDK 30 a text toast has no view and shows as the system draws it;
                    // before, its view is a LinearLayout holding android.R.id.message.
                    LinearLayout linearLayout = (LinearLayout) toast.getView();
                    if (linearLayout != null) {
                        linearLayout.setBackgroundResource(R.drawable.shape_toast_bg);
                        // Converts 8 dp to pixels, e.g. 16 px at density 2.0; the int cast drops
                        // any fraction.
                        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                        TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                        messageTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        messageTextView.setPadding(padding, padding, padding, padding);
                        messageTextView.setGravity(Gravity.CENTER);
                        messageTextView.setTextColor(Color.WHITE);
                        messageTextView.setTextSize(14);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }
        // Runs on every call, so a reused toast shows the new text; on first creation it repeats
        // the text makeText already set.
        toast.setText(info);
        toast.show();
    }

    public static void showCenterToast(Context context, int strResId) {
        // getText returns a CharSequence; toString drops any styling spans from the resource.
        String info = context.getText(strResId).toString();
        showCenterToast(context, info);
    }

    /**
     * Delegates unchanged, so it shares the same toast and the same first-creator rule.
     */
    public static void showToast(Context context, String content) {
        showSingleToast(context, content);
    }

    public static void showSingleToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
