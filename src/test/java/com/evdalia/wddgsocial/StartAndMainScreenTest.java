package com.evdalia.wddgsocial;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MineSettingsActivity;
import com.evdalia.wddgsocial.main.mine.view.fragment.MineFragment;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.trends.view.fragment.TrendsFragment;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.startup.view.activity.StartupActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Seed;

/** Start-up through JinjinApp, the main screen's tabs, the operator's account switch and sign out. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainScreenTest {
    /** The screens a test started, closed after it so that they hear no later test's events. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        Seed.server();
    }

    /** The app keeps its preferences open for the process, which the tests share. */
    @Before
    public void clearPreferences() {
        SpUtil.clear();
    }

    @After
    public void closeScreens() {
        Screens.close(screens);
    }

    /** First run: the agreement shows; declining closes the app, and it is asked again next time. */
    @Test
    public void firstRunDeclined() {
        Activity startup = launch(StartupActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(startup.isFinishing());
        assertFalse(SpUtil.getBoolean("notFirstRun"));
    }

    /** Agreeing, with the permissions granted, leads to sign-in, and the agreement is not asked again. */
    @Test
    public void agreedLeadsToSignIn() {
        grantPermissions();
        Activity startup = launch(StartupActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SignInActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startup.isFinishing());
        assertTrue(SpUtil.getBoolean("notFirstRun"));
    }

    /** With an account stored, start-up opens the main screen on the trends tab. */
    @Test
    public void signedInOpensMainOnTrends() {
        grantPermissions();
        SpUtil.saveBoolean("notFirstRun", true);
        signIn(user());
        Activity startup = launch(StartupActivity.class, null);
        MainActivity main = (MainActivity) start(shadowOf(startup).getNextStartedActivity());
        assertEquals(MainTab.TRENDS.tabIndex, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(fragmentIn(main, R.id.fl_main_tab_trends_fragment_container) instanceof TrendsFragment);
    }

    /** An FCM notification opens the main screen once, with the notified session. */
    @Test
    public void fcmNotificationOpensMainOnce() {
        grantPermissions();
        SpUtil.saveBoolean("notFirstRun", true);
        signIn(user());
        Activity startup = launch(StartupActivity.class, new Intent().putExtra(MixPushService.EXTRA_PAYLOAD, "{\"sessionID\":\"jj7\",\"sessionType\":\"0\"}"));
        Intent main = shadowOf(startup).getNextStartedActivity();
        assertNull(shadowOf(startup).getNextStartedActivity());
        assertEquals("jj7", ((IMMessage) main.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")).getSessionId());
    }

    /** A call notification opens the call screen, which the manifest declares. */
    @Test
    public void callNotificationOpensDeclaredCallScreen() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true));
        assertNotNull(main.getPackageManager().resolveActivity(shadowOf(main).getNextStartedActivity(), 0));
    }

    /** Each tab opens its page: the sessions list with its header, and the mine page with the account's nickname. */
    @Test
    public void eachTabOpens() {
        JsonObject u = user();
        signIn(u);
        MainActivity main = launch(MainActivity.class, null);
        tab(main, MainTab.SESSIONS).performClick();
        idle();
        assertEquals(main.getString(R.string.sessions), ((TextView) main.findViewById(R.id.tv_sessions_title)).getText().toString());
        assertNotNull(fragmentIn(main, R.id.ll_main_tab_sessions_fragment_container));
        openMine(main, Seed.nick(u));
        assertTrue(fragmentIn(main, R.id.fl_main_tab_mine_fragment_container) instanceof MineFragment);
    }

    /** Four taps on the nickname list the operator's accounts from the backend; picking one signs in as it. */
    @Test
    public void operatorSwitchesAccount() {
        JsonObject operator = user();
        JsonObject first = Seed.call(operator, "JJ_Login/OperAccLogin", singletonMap("Mobile", phone())).getAsJsonObject();
        JsonObject second = Seed.call(operator, "JJ_Login/OperAccLogin", singletonMap("Mobile", phone())).getAsJsonObject();
        signIn(operator);
        MainActivity main = launch(MainActivity.class, null);
        TextView nick = openMine(main, Seed.nick(operator));
        for (int i = 0; i < 4; i++) nick.performClick();
        waitFor(() -> accounts() != null && accounts().getChildCount() == 2);
        View row = accounts().getChildAt(1);
        assertEquals(Seed.nick(second), ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(Seed.nick(first), ((TextView) accounts().getChildAt(0).findViewById(R.id.tv_text)).getText().toString());

        row.findViewById(R.id.tv_change_account).performClick();
        waitFor(() -> SpUtil.getLong("userId") == second.get("UserId").getAsLong() && nick.getText().toString().equals(Seed.nick(second)));
        assertEquals(second.get("NeteaseId").getAsString(), DemoCache.getAccount());
        assertFalse(SpUtil.getString("userToken").equals(operator.get("Token").getAsString()));
    }

    /** Sign out from the settings returns to sign-in with the stored account cleared. */
    @Test
    public void signOutReturnsToSignIn() throws Exception {
        JsonObject u = user();
        signIn(u);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        openMine(main.get(), Seed.nick(u));
        Thread.sleep(500); // the app drops a tap that follows another within half a second
        main.get().findViewById(R.id.ll_mine_settings_layout).performClick();
        Activity settings = start(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(settings instanceof MineSettingsActivity);
        Thread.sleep(500);
        settings.findViewById(R.id.btn_settings_sign_out).performClick();
        Thread.sleep(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        main.newIntent(shadowOf(settings).getNextStartedActivity());
        assertEquals(SignInActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertFalse(SpUtil.getBoolean("isSignIn"));
        assertEquals(0, SpUtil.getLong("userId"));
        assertEquals("", SpUtil.getString("userToken", ""));
    }

    private static String phone() {
        return String.format("139%08d", System.nanoTime() / 1000 % 100_000_000);
    }

    private static JsonObject user() {
        return Seed.signUp(phone());
    }

    /** Stores the account as sign-in does. */
    private static void signIn(JsonObject u) {
        SpUtil.saveLong("userId", u.get("UserId").getAsLong());
        SpUtil.saveString("userToken", u.get("Token").getAsString());
        SpUtil.saveString("imId", u.get("NeteaseId").getAsString());
        SpUtil.saveString("imToken", u.get("NetEaseToken").getAsString());
        SpUtil.saveBoolean("isSignIn", true);
    }

    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private Activity start(Intent intent) {
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View tab(MainActivity main, MainTab tab) {
        return ((android.view.ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(tab.tabIndex);
    }

    /** Opens the mine tab and waits for the profile to show the nickname; its nickname view. */
    private static TextView openMine(MainActivity main, String nickname) {
        tab(main, MainTab.MINE).performClick();
        idle();
        TextView nick = main.findViewById(R.id.tv_mine_nick_name);
        waitFor(() -> nick.getText().toString().equals(nickname));
        return nick;
    }

    private static Fragment fragmentIn(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The account list of the switch-account dialog, if it shows (the friend recommendation may show too). */
    private static RecyclerView accounts() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rv_content) != null) return dialog.findViewById(R.id.rv_content);
        }
        return null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the backend's answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
