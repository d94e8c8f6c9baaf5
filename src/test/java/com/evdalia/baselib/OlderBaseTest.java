package com.evdalia.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.baselib.swipeback.SwipeBackLayout;
import com.evdalia.baselib.widget.dialog.ui.widget.MaterialDialog;
import com.evdalia.baselib.widget.dialog.ui.widget.NoCancelActionSheetDialog;
import com.evdalia.baselib.widget.dialog.ui.widget.NormalDialog;
import com.evdalia.wddgsocial.action.my.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The older screens' dialogs and their swipe-back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // JinjinApp is not built yet
public class OlderBaseTest {

    @Test
    public void dialogButtonsCallTheirListenersInOrderAndTheRestDismiss() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> clicks = new ArrayList<>();
        MaterialDialog material = new MaterialDialog(app).title("权限申请").content("去设置开启").btnNum(2).btnText("取消");
        material.btnText("去设置");
        material.setOnBtnClickL(() -> clicks.add("cancel"), () -> clicks.add("settings"));
        material.show();
        assertTrue(find(material.getWindow().getDecorView(), "权限申请") != null);
        find(material.getWindow().getDecorView(), "去设置").performClick();
        find(material.getWindow().getDecorView(), "取消").performClick();
        assertEquals(List.of("settings", "cancel"), clicks);
        assertTrue(material.isShowing());

        NormalDialog normal = new NormalDialog(app).content("确定删除此条动态？");
        normal.show();
        normal.setOnBtnClickL(null, () -> clicks.add("delete"));
        find(normal.getWindow().getDecorView(), "确定").performClick();
        assertEquals("delete", clicks.get(2));
        find(normal.getWindow().getDecorView(), "取消").performClick();
        assertFalse(normal.isShowing());

        NoCancelActionSheetDialog sheet = new NoCancelActionSheetDialog(app, new String[]{"保密", "男", "女"}, null);
        sheet.isTitleShow(false).layoutAnimation(null).show();
        sheet.setOnOperItemClickL((parent, view, position, id) -> clicks.add("item" + position));
        ListView list = find(sheet.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, 2, 2);
        assertEquals("item2", clicks.get(3));
        assertNull(find(sheet.getWindow().getDecorView(), "取消"));
    }

    @Test
    public void swipingFromTheLeftEdgeClosesAnOlderScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeBackLayout layout = activity.getSwipeBackLayout();
        assertTrue(((TextView) activity.findViewById(R.id.tv_ver)).getText().toString().startsWith("V"));
        long down = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            ShadowSystemClock.advanceBy(Duration.ofMillis(30));
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2 + i * layout.getWidth() / 15f, y, 0));
        }
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            layout.computeScroll();
        }
        assertTrue(activity.isFinishing());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
