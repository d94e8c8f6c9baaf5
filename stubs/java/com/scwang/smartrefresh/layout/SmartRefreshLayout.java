// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a FrameLayout with pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull down with the content at its top refreshes, a pull up with it at its bottom loads more; each calls its
 * listener and shows the header or footer until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slop;
    private int state = IDLE;
    private float downY;
    private View header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, disableContent;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(ClassicsHeader h) { header = place(header, h, Gravity.TOP); }

    public void setRefreshFooter(ClassicsFooter f) { footer = place(footer, f, Gravity.BOTTOM); }

    private View place(View old, View v, int gravity) {
        if (old != null) removeView(old);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    public void setOnRefreshListener(OnRefreshListener l) { refreshListener = l; }

    public void setOnLoadmoreListener(OnLoadmoreListener l) { loadmoreListener = l; }

    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }

    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }

    /** Content can't be touched while a refresh or load-more runs. */
    public void setDisableContentWhenLoading(boolean disable) { disableContent = disable; }

    /** No effect here: load-more starts only from a pull, never from scrolling to the end. */
    public void setEnableAutoLoadmore(boolean enable) { }

    /** No effect here: nothing is scrolled when a load-more finishes. */
    public void setEnableScrollContentWhenLoaded(boolean enable) { }

    public boolean autoRefresh() { return autoRefresh(0); }

    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || state != IDLE) return false;
        handler.postDelayed(() -> begin(REFRESHING), delayed);
        return true;
    }

    public void finishRefresh() { finishRefresh(0); }

    public void finishRefresh(int delayed) { handler.postDelayed(() -> end(REFRESHING), delayed); }

    @Override
    public void finishLoadmore() { finishLoadmore(0); }

    public void finishLoadmore(int delayed) { handler.postDelayed(() -> end(LOADING), delayed); }

    private void begin(int s) {
        if (state != IDLE) return;
        state = s;
        show(s == REFRESHING ? header : footer, true);
        if (s == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        if (s == LOADING && loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    private void end(int s) {
        if (state != s) return;
        state = IDLE;
        show(s == REFRESHING ? header : footer, false);
    }

    private static void show(View v, boolean on) {
        if (v != null) v.setVisibility(on ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (state != IDLE) return disableContent;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            View c = content();
            // A pull only just past the touch slop starts the refresh at once and shows the header
            // instantly. In SmartRefreshLayout, the header follows the finger and refreshing
            // starts only on release past its height.
            if (dy > slop && enableRefresh && (c == null || !c.canScrollVertically(-1))) {
                begin(REFRESHING);
                return true;
            }
            if (-dy > slop && enableLoadmore && (c == null || !c.canScrollVertically(1))) {
                begin(LOADING);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return (state != IDLE && disableContent) || super.onTouchEvent(e);
    }
}
