/*
 * Checks the splash and sign-in screens against the test backend. A plain Application is used, so
 * the app-wide statics are set by hand before each test. One test calls LoginModel directly to
 * show that the answers come from the server, which keeps the last captcha it issued for each
 * phone. The others drive SplashActivity, LoginActivity and CompleteUserInfoActivity, waiting on
 * toasts, dialogs and started intents as network answers reach the main looper.
 */
package com.evdalia.wddgsocial.action.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.main.MainActivity;
import com.evdalia.wddgsocial.demo.config.preference.Preferences;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;

/** The older version's start and sign-in against the backend stand-in, through its NetApi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // JinjinApp is not built yet
public class OlderSignInTest {

    /**
     * backend.store hands the test the code the server issued, and that code is how both the right
     * and the wrong captchas are made.
     */
    private static final BackendServer backend = TestBackend.SERVER;

    /** Robolectric keeps static fields from test to test but makes a new Application for each. */
    @Before
    public void runningApplication() {
        // Both statics are pointed at this test's Application. Otherwise they would keep the
        // previous test's instance.
        Utils.context = LogInOutUtil.context = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (10 ms a turn) until done holds; server answers arrive on other threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the deadline, so a condition that already holds costs no
        // wait. Otherwise each turn runs 10 ms of looper time and sleeps 10 ms, for up to 10 s.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void netApiAnswersAreComputedByTheServer() {
        LoginModel model = new LoginModel();
        String phone = "13700000001";
        assertTrue(model.getCaptcha(phone).toBlocking().first().isSuccess());
        // Putting x in front of the issued code means it cannot match, so the server has to answer
        // with error 1001.
        ResultBean<UserBean> wrong = model.login(phone, "x" + backend.store.lastCode(phone)).toBlocking().first();
        assertFalse(wrong.isSuccess());
        assertEquals("1001", wrong.getErrorCode());
        assertEquals("验证码错误", wrong.getErrorDesc());
        // The same issued code still works after one wrong try.
        UserBean user = model.login(phone, backend.store.lastCode(phone)).toBlocking().first().getResult();
        assertEquals(phone, user.getUserinfo().getVuserphonenumber());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void splashChecksTheVersionThenOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The installed app is one release older than the server's (1.1.5, versionCode 30).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 29;
        // setup takes the splash through create, start and resume. The version dialog then comes
        // from the server's answer, so it is awaited.
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the server's version name with a v in front: 1.1.5 becomes v1.1.5.
        assertEquals("v1.1.5", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // not a forced update: go on
        // The splash's controller is not kept, so the started main screen is read from the
        // application's shadow.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInRefusesAWrongCodeAndTakesTheRightOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // ToastUtil keeps its Toast in a private static field, which an earlier test in the
        // process may have set; reflection clears it.
        Field shared = ToastUtil.class.getDeclaredField("toast");
        shared.setAccessible(true);
        shared.set(null, null); // the refusal is the process's first toast
        login.findViewById(R.id.getCaptchaTextView).performClick();
        // With the phone empty the click is refused at once, so no wait is needed before reading
        // the toast.
        assertEquals("手机号必须填写", ShadowToast.getTextOfLatestToast());
        String phone = "13700000002";
        ((EditText) login.findViewById(R.id.phoneEditText)).setText(phone);
        login.findViewById(R.id.getCaptchaTextView).performClick();
        // Waiting for the invite row as well as the stored code shows that the screen has handled
        // the server's answer, not only that the server answered.
        await(() -> backend.store.lastCode(phone) != null && login.findViewById(R.id.rl_invite).getVisibility() == View.VISIBLE);

        EditText captcha = login.findViewById(R.id.captchaEditText);
        // A leading 0 makes the code wrong.
        captcha.setText("0" + backend.store.lastCode(phone));
        login.findViewById(R.id.loginButton).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1600); // the button takes one click in 1.5 s
        captcha.setText(backend.store.lastCode(phone));
        login.findViewById(R.id.loginButton).performClick();
        // A phone signing in for the first time is sent on to CompleteUserInfoActivity, started
        // for a result.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent complete = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CompleteUserInfoActivity.class.getName(), complete.getComponent().getClassName());

        // A new user completes the profile, then is signed in.
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class, complete).setup().get();
        ((EditText) info.findViewById(R.id.et_nick)).setText("小近");
        info.findViewById(R.id.bt_done).performClick();
        // The profile screen finishes only after the server has accepted the nickname.
        await(info::isFinishing);
        UserBean user = (UserBean) complete.getSerializableExtra("bean");
        // The UserBean the login screen put under bean is the new user; its IM id has to be the
        // account Preferences now holds.
        assertEquals(user.getNeteaseID(), Preferences.getUserAccount());
        Map<String, String> query = new HashMap<>();
        query.put("MyselfuserID", "" + user.getUserinfo().getIuserid());
        query.put("userID", "" + user.getUserinfo().getIuserid());
        // Reading the nickname back through searchUserInfo shows the profile reached the server,
        // not only the screen.
        assertEquals("小近", DataServerManager.getInstance().getNetApi().searchUserInfo(query).toBlocking().first()
                .getResult().getUsUserinfo().getVusernickname());
    }
}
