package com.evdalia.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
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
        assertNotNull(find(material, "权限申请"));
        find(material, "去设置").performClick();
        find(material, "取消").performClick();
        assertEquals(List.of("settings", "cancel"), clicks);
        assertTrue(material.isShowing());

        NormalDialog normal = new NormalDialog(app).content("确定删除此条动态？");
        normal.show();
        normal.setOnBtnClickL(null, () -> clicks.add("delete"));
        find(normal, "确定").performClick();
        assertEquals("delete", clicks.get(2));
        find(normal, "取消").performClick();
        assertFalse(normal.isShowing());

        NoCancelActionSheetDialog sheet = new NoCancelActionSheetDialog(app, new String[]{"保密", "男", "女"}, null);
        sheet.isTitleShow(false).layoutAnimation(null).show();
        sheet.setOnOperItemClickL((parent, view, position, id) -> clicks.add("item" + position));
        ListView list = (ListView) find(sheet, ListView.class);
        list.performItemClick(null, 2, 2);
        assertEquals("item2", clicks.get(3));
        assertNull(find(sheet, "取消"));
    }

    @Test
    public void swipingFromTheLeftEdgeClosesAnOlderScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeBackLayout layout = activity.getSwipeBackLayout();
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

    /** The first view under the dialog's window that is of the given class or shows the given text. */
    private static View find(Dialog dialog, Object typeOrText) {
        Deque<View> views = new ArrayDeque<>(List.of(dialog.getWindow().getDecorView()));
        for (View v; (v = views.poll()) != null; ) {
            if (typeOrText instanceof Class ? ((Class<?>) typeOrText).isInstance(v)
                    : v instanceof TextView && typeOrText.equals(((TextView) v).getText().toString())) return v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }
}
