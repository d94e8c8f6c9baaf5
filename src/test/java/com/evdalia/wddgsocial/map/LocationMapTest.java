/*
 * Runs the location flow from the main screen: a trend posted at 金鸡湖 makes a hot spot, the map
 * screen lists hot spots, the search screen finds places, and the picked place is stored and used
 * for the feed's distances. mainNearAHotSpot clears preferences, seeds the trend, stores another
 * user's sign-in and grants location permissions before the main screen starts. Screens are built
 * from recorded intents, and results are passed back between them by hand; waitFor pumps the main
 * looper until the backend's replies show. One test checks the coordinates of a place under a
 * decimal-comma default locale and restores the old locale afterwards.
 */
package com.evdalia.wddgsocial.map;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.map.iml.LocationHelper;
import com.evdalia.wddgsocial.map.model.MyLocationBean;
import com.baidu.mapapi.model.Place;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.Seed;

/** Picking a place on the map, from the trends tab's location header, against the backend and map stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapTest {
    /**
     * Controllers of the screens started through start, closed after each test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        Screens.close(screens);
    }

    /** The hot spots are where trends were posted; a search finds a known place, an empty one nothing; the place picked is kept and the feed measures from it. */
    @Test
    public void pickAPlace() {
        Activity main = mainNearAHotSpot();
        waitFor(() -> find(main, "湖边散步") != null);
        // Before any place is picked, the row shows no "< 200m" distance; it appears only once 金鸡湖
        // is the chosen place.
        assertNull(find(row(main, "湖边散步"), "< 200m"));

        main.findViewById(R.id.ll_address).performClick();
        Activity map = start(shadowOf(main).getNextStartedActivity());
        RecyclerView hot = map.findViewById(R.id.recycler);
        // Counts the hot spots as the backend returns them; the map lists at most 16, so the
        // expected count is the smaller of the two.
        int hotSpots = Seed.call(user(), "JJ_System/GetHotPointList", new JsonObject()).getAsJsonArray().size();
        waitFor(() -> find(hot, "金鸡湖") != null);
        assertEquals(Math.min(16, hotSpots), hot.getAdapter().getItemCount());

        map.findViewById(R.id.tv_search).performClick();
        Intent searching = shadowOf(map).getNextStartedActivityForResult().intent;
        Activity search = start(searching);
        EditText input = search.findViewById(R.id.et_search);
        ViewGroup places = search.findViewById(R.id.recycler);
        // Setting the text starts a search, with no submit needed.
        input.setText("拙政");
        waitFor(() -> find(places, "拙政园") != null);
        search.findViewById(R.id.bt_clear).performClick();
        shadowOf(getMainLooper()).idle();
        // Clearing empties the result list at once, which counts as a search that finds nothing.
        assertEquals(0, places.getChildCount());
        input.setText("金鸡湖");
        waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();
        // Passes the search screen's result to the map by hand, because separately built
        // controllers are not linked to each other.
        shadowOf(map).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("金鸡湖", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        map.findViewById(R.id.bt_choose).performClick();

        assertTrue(map.isFinishing());
        // The picked place is saved under last_bdlocation, where a later start can read it.
        assertTrue(SpUtil.getString("last_bdlocation", "").contains("金鸡湖"));
        assertEquals("金鸡湖", ((TextView) main.findViewById(R.id.tv_trends_location)).getText().toString());
        waitFor(() -> find(row(main, "湖边散步"), "< 200m") != null);
    }

    /** One user posts a trend at 金鸡湖, which makes it a hot spot; another signs in and opens the main screen. */
    private Activity mainNearAHotSpot() {
        // Cleared here because the class has no @Before; each test starts from empty preferences.
        SpUtil.clear();
        JsonObject other = user(), me = user();
        JsonObject location = new JsonObject();
        location.addProperty("Lat", 31.3225);
        location.addProperty("Lon", 120.6905);
        location.addProperty("LocationName", "金鸡湖");
        JsonObject trend = new JsonObject();
        trend.addProperty("Content", "湖边散步");
        trend.addProperty("DyType", 1);
        trend.add("LocationInfo", location);
        // other posts the trend with a location, which makes 金鸡湖 a hot spot; me signs in to view
        // it.
        Seed.call(other, "JJ_SendDynamic/SendDynamic", trend);
        SpUtil.saveLong("userId", me.get("UserId").getAsLong());
        SpUtil.saveString("userToken", me.get("Token").getAsString());
        SpUtil.saveBoolean("isSignIn", true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.get("NeteaseId").getAsString(), me.get("NetEaseToken").getAsString()));
        DemoCache.setAccount(me.get("NeteaseId").getAsString());
        // Granted before the main screen starts, since start runs its whole setup at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A hot spot picked from the list keeps the city of the place shown, the city a later search is scoped to. */
    @Test
    public void aPickedHotSpotKeepsTheCity() {
        Activity main = mainNearAHotSpot();
        main.findViewById(R.id.ll_address).performClick();
        Activity map = start(shadowOf(main).getNextStartedActivity());
        RecyclerView hot = map.findViewById(R.id.recycler);
        waitFor(() -> find(hot, "金鸡湖") != null);
        // findContainingItemView climbs from the matching text to its list item, so the click
        // lands on the item's own listener.
        hot.findContainingItemView(find(hot, "金鸡湖")).performClick();
        assertTrue(map.isFinishing());
        // Picking a hot spot closes the map at once, and the stored location's city must equal the
        // city carried by Place.named(null).
        assertEquals(Place.named(null).city, LocationHelper.getInstance(map).getmLocation().getCity());
    }

    private static JsonObject user() {
        // The "136" prefix keeps these numbers apart from TrendsTest's "139" numbers, built the
        // same way from the microsecond count.
        return Seed.signUp(String.format("136%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    private Activity start(Intent intent) {
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The feed row (a child of the list) showing the text. */
    private static View row(Activity main, String text) {
        // Expects the text to be on screen already; callers wait for it first.
        View v = find(main, text);
        while (v.getParent() != main.findViewById(R.id.rv_content)) v = (View) v.getParent();
        return v;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView holding the text, or null. */
    private static View find(View view, String text) {
        // A hidden view hides its subtree; the search is depth-first by substring.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Fails after ten seconds of wall-clock time and reports the last toast; each pass
        // advances the looper 100 ms and sleeps 10 ms for worker threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** On a device whose language writes a decimal comma, a place keeps its coordinates (rounded to seven decimals). */
    @Test
    public void placeOnCommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale writes a decimal comma, so any decimal formatting that follows the
        // default locale would show it.
        Locale.setDefault(Locale.GERMANY);
        try {
            MyLocationBean place = new MyLocationBean(120.69051234, 31.3225, "金鸡湖");
            // 120.69051234 rounded to seven decimals is 120.6905123, and 31.3225 is kept as it is;
            // the delta of 0 requires exact values.
            assertEquals(120.6905123, place.getLongitude(), 0);
            assertEquals(31.3225, place.getLatitude(), 0);
        } finally {
            // Restores the old locale so later tests in the same JVM do not run under German
            // formatting.
            Locale.setDefault(before);
        }
    }
}
