/*
 * Hosts a full-screen image gallery that has no layout of its own. The two showGallery helpers put
 * the URL list, caption text and start position into the intent and start this activity without an
 * animation. onCreate removes the title bar, sets full screen and reads those extras back. Once
 * the window gets focus, GalleryUtil shows the gallery as a popup anchored to the decor view.
 * Dismissing the popup finishes the activity, again with no transition.
 */
package com.evdalia.wddgsocial.action.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.wddgsocial.util.GalleryUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity {

    public static final String EXTRA_URS = "extra_urls";
    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_POS = "extra_pos";

    private List<String> mUrls;
    private String mText;
    private int mPos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏并全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    private void initView() {
        // The list comes back from a serializable extra with an unchecked cast and is null if the
        // extra is absent.
        mUrls = (List<String>) getIntent().getSerializableExtra(EXTRA_URS);
        mText = getIntent().getStringExtra(EXTRA_TEXT);
        // The start position defaults to 0, the first image, when the extra is absent.
        mPos = getIntent().getIntExtra(EXTRA_POS, 0);
    }

    private PopupWindow mPopupWindow;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A PopupWindow needs its anchor view attached to a window, and the decor view is attached
        // by the time focus changes, but not yet in onCreate. Once shown, the gallery takes the
        // focus and gives it back: it is shown once.
        if (!hasFocus || mPopupWindow != null) {
            return;
        }
        mPopupWindow = GalleryUtil.showGallery(this, mUrls, mText, mPos, getWindow().getDecorView(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                finish();
                // Passing zero for both animations makes the activity close without a visible
                // transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    public static void showGallery(Activity activity, ArrayList<String> urls, int pos) {
        // This overload uses an empty caption.
        showGallery(activity, urls, "", pos);
    }

    public static void showGallery(Activity activity, ArrayList<String> urls, String text, int pos) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra(EXTRA_URS, urls);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_POS, pos);
        activity.startActivity(intent);
        // Turning off the enter animation makes the gallery appear in place, matching the zero
        // exit animation used when it closes.
        activity.overridePendingTransition(0, 0);
    }

}
