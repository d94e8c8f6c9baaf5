package com.evdalia.wddgsocial.action;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.app.base.commonutils.Utils;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.wddgsocial.action.login.LoginModel;
import com.evdalia.wddgsocial.util.LogInOutUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;
import rx.Observable;

/** The older version's signed-in user in tests: signed in on the backend stand-in and the IM stand-in, as LoginActivity does. */
public final class OlderUser {
    public static final BackendServer backend = TestBackend.SERVER;

    /** Signs the phone in (a new user the first time) and makes it the app's user. */
    public static UserBean signIn(String phone) {
        Utils.context = LogInOutUtil.context = RuntimeEnvironment.getApplication();
        UserBean user = account(phone);
        NimUIKit.login(new LoginInfo(user.getNeteaseID(), user.getToken()), null);
        LogInOutUtil.loginNewAction(user);
        return user;
    }

    /** The phone's account on the backend, signed in there only. */
    public static UserBean account(String phone) {
        LoginModel model = new LoginModel();
        model.getCaptcha(phone).toBlocking().first();
        return model.login(phone, backend.store.lastCode(phone)).toBlocking().first().getResult();
    }

    /** The one answer of a model set's request, which arrives on the main looper. */
    public static <T> T result(Observable<T> request) throws InterruptedException {
        List<T> got = new ArrayList<>();
        request.subscribe(got::add);
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Runs the main looper (10 ms a turn) until done holds; server answers arrive on other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
