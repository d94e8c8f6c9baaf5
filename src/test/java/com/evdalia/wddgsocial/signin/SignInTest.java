package com.evdalia.wddgsocial.signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.FinishUserInfoActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.SelectLabelActivity;
import com.evdalia.wddgsocial.others.WebClient.view.activity.WebClientActivity;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Store;
import backend.TestBackend;

/** Sign-in with phone and verify code, and a new user's profile and labels, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final Store store = TestBackend.SERVER.store;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens a test started, closed after it so that they hear no later test's events. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The app keeps its preferences open for the process, which the tests share. */
    @Before
    public void clearPreferences() {
        SpUtil.clear();
    }

    @After
    public void closeScreens() {
        Screens.close(screens);
    }

    /** The route opens the live sign-in with the recommended avatars; a new phone goes on to the profile, the same phone next time to the main screen. */
    @Test
    public void signIn() {
        ARouter.getInstance().build("/app/loginAction").navigation(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), route.getComponent().getClassName());
        SignInActivity first = launch(SignInActivity.class, route);
        RecyclerView avatars = first.findViewById(R.id.rv_sign_in_recommend_friends_avatar);
        int recommended = Math.min(4, JsonUtil.toJsonArray(post("api/JJ_User/RecomUserInfo", "{}")).size());
        await(() -> avatars.getAdapter().getItemCount() == recommended);

        String phone = phone();
        assertEquals(FinishUserInfoActivity.class.getName(), signIn(first, phone).getComponent().getClassName());
        assertTrue(SpUtil.getBoolean("isSignIn"));
        assertEquals(phone, SpUtil.getString("phoneNumber"));
        assertTrue(SpUtil.getLong("userNo") != 0 && !SpUtil.getString("userToken").isEmpty());
        assertEquals(SpUtil.getString("imId"), DemoCache.getAccount());

        SignInActivity again = launch(SignInActivity.class, null);
        assertEquals(MainActivity.class.getName(), signIn(again, phone).getComponent().getClassName());
    }

    /** An empty or malformed phone and an empty code are refused by the app, a wrong code by the server; nothing is stored. */
    @Test
    public void refusals() {
        SignInActivity screen = launch(SignInActivity.class, null);
        click(screen, R.id.tv_sign_in_get_verify_code);
        assertEquals(screen.getString(R.string.alert_input_phone_number), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phoneEditText, "12345");
        click(screen, R.id.tv_sign_in_get_verify_code);
        assertEquals(screen.getString(R.string.alert_input_correct_phone_number), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phoneEditText, phone());
        click(screen, R.id.tv_sign_in_submit);
        assertEquals(screen.getString(R.string.alert_input_verify_code), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_sign_in_verify_code, "12345");
        click(screen, R.id.tv_sign_in_submit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtil.getBoolean("isSignIn"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The user agreement and privacy policy linked from sign-in load from the backend, each the page of its title. */
    @Test
    public void agreementPages() throws Exception {
        SignInActivity screen = launch(SignInActivity.class, null);
        for (int id : new int[]{R.id.tv_sign_in_user_agreement, R.id.tv_sign_in_privacy_policy}) {
            click(screen, id);
            Activity page = launch(WebClientActivity.class, shadowOf(screen).getNextStartedActivity());
            String url = shadowOf((WebView) page.findViewById(R.id.wv_web_client)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(NetworkAddress.BASE_URL));
            try (InputStream served = new URL(url).openStream()) {
                assertTrue(new String(served.readAllBytes(), "UTF-8").contains("<title>" + ((TextView) page.findViewById(R.id.tv_action_bar_title)).getText() + "</title>"));
            }
        }
    }

    /** Signed out from elsewhere, the sign-in screen tells why. */
    @Test
    public void kickOutNotice() {
        Activity main = launch(Activity.class, null);
        SignInActivity.start(main, true, "账号在其他设备登录");
        launch(SignInActivity.class, shadowOf(main).getNextStartedActivity());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("账号在其他设备登录", shadowOf(notice).getMessage().toString());
    }

    /** Back from the installer without installing, the screen asks whether to cancel; 否 closes the question. */
    @Test
    public void declinedInstallQuestionCloses() {
        SignInActivity screen = launch(SignInActivity.class, null);
        screen.startActivityForResult(new Intent(Intent.ACTION_VIEW).setType("application/vnd.android.package-archive"), 2);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        TextView no = question.findViewById(R.id.tv_cancel);
        assertEquals("否", no.getText().toString());
        no.performClick();
        assertFalse(question.isShowing());
    }

    /** A new user uploads an avatar, gives a nickname and gender, picks two labels and reaches the main screen; the backend holds it all. */
    @Test
    public void newUserCompletesProfile() throws Exception {
        String phone = phone();
        post("api/VCodeManager/GetVCode", "{\"SPhone\":\"" + phone + "\"}");
        JsonObject user = JsonUtil.toJsonObject(post("api/JJ_Login/UserLogin", "{\"Mobile\":\"" + phone + "\",\"VCode\":\"" + store.lastCode(phone) + "\"}"));
        SpUtil.saveLong("userId", user.get("UserId").getAsLong());
        SpUtil.saveString("userToken", user.get("Token").getAsString());

        FinishUserInfoActivity profile = launch(FinishUserInfoActivity.class, null);
        click(profile, R.id.iv_finish_user_info_avatar);
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = "an avatar".getBytes();
        Files.write(image.toPath(), bytes);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(profile, R.id.et_finish_user_info_nick_name, "小" + phone);
        profile.findViewById(R.id.rb_finish_user_info_female).performClick();
        click(profile, R.id.tv_finish_user_info_submit);

        SelectLabelActivity labels = launch(SelectLabelActivity.class, started(profile));
        RecyclerView list = labels.findViewById(R.id.rv);
        await(() -> list.getChildCount() >= 2);
        list.getChildAt(0).findViewById(R.id.tv_text).performClick();
        list.getChildAt(1).findViewById(R.id.tv_text).performClick();
        click(labels, R.id.tv_finish);
        assertEquals(MainActivity.class.getName(), started(labels).getComponent().getClassName());

        JsonObject me = JsonUtil.toJsonObject(post("api/JJ_User/GetUserInfoByCondition", "{}"));
        assertEquals("小" + phone, me.get("NickName").getAsString());
        assertEquals(2, me.get("Gender").getAsInt());
        assertEquals(2, me.getAsJsonArray("UserLabels").size());
        try (InputStream served = new URL(me.get("UserAvatar").getAsString()).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }
    }

    /** Types the phone, asks for a code, types the code the backend issued and submits; what the screen starts next. */
    private static Intent signIn(SignInActivity screen, String phone) {
        type(screen, R.id.phoneEditText, phone);
        click(screen, R.id.tv_sign_in_get_verify_code);
        await(() -> store.lastCode(phone) != null);
        type(screen, R.id.et_sign_in_verify_code, store.lastCode(phone));
        click(screen, R.id.tv_sign_in_submit);
        return started(screen);
    }

    /** The screen the activity starts, once it has; the activity closes itself. */
    private static Intent started(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String phone() {
        return String.format("137%08d", System.nanoTime() / 1000 % 100_000_000);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app drops a tap within half a second (of the wall clock) of the last one. */
    private static void click(Activity activity, int id) {
        LockSupport.parkNanos(500_000_000);
        activity.findViewById(id).performClick();
    }

    /** Posts Data as the app does (with the stored account); the answer's Data, or fails with its Desc. */
    private static String post(String path, String data) {
        BaseParams params = BaseParams.createBasicParams();
        params.setData(data);
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), data));
        String[] answer = new String[2];
        NetworkHelper.getInstance().postAsync(NetworkAddress.BASE_URL + path, JsonUtil.toJson(params), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                answer[0] = json;
            }

            @Override
            public void onFail(String error) {
                answer[1] = error;
            }
        });
        await(() -> answer[0] != null || answer[1] != null);
        assertNull(answer[1]);
        return answer[0];
    }

    /** Runs the main looper until the condition holds (10 s at most); the backend's answers arrive on other threads. */
    private static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("no answer in 10 s", i < 2000);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }
}
