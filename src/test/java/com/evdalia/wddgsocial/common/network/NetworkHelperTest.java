/*
 * Runs the app's NetworkHelper against the test backend under Robolectric, with requests made the
 * way the controllers make them. post wraps params in a signed BaseParams envelope and sends them
 * with postAsync. It then turns the polled main-looper callback into a string: "ok:" plus Data, or
 * "fail:" plus Desc. Tests check that prefix and parse the JSON after its first three characters.
 * signedIn must run before calls that need a user, and a later signedIn replaces the saved user.
 * The shared store supplies the verification code each phone was last issued.
 */
package com.evdalia.wddgsocial.common.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.mine.model.params.GetQiniuTokenParams;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.params.PublishTrendsParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsParams;
import com.evdalia.wddgsocial.signin.model.bean.SignInBean;
import com.evdalia.wddgsocial.signin.model.params.SignInParams;
import com.evdalia.wddgsocial.signin.model.params.VerifyCodeParams;
import com.google.gson.JsonElement;
import com.qiniu.android.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Store;
import backend.TestBackend;

/** The app's own network calls, made as its controllers make them, get computed answers from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {
    /**
     * Shared with the running backend; read here only for the last code issued to a phone, so
     * sign-in can use the real code.
     */
    private final Store store = TestBackend.SERVER.store;

    @Test
    public void signInFailsWithTheServersDescOnAWrongCodeAndSucceedsWithTheIssuedOne() {
        // Each test uses its own phone number, so the first sign-in here is a new user, as the
        // last assertion expects.
        String phone = "13900000301";
        assertEquals("ok:成功", post("http://api.example/api/VCodeManager/GetVCode", new VerifyCodeParams(phone)));
        // A wrong code ends in onFail with the server's Desc, so the answer carries the "fail:"
        // prefix.
        assertEquals("fail:验证码错误", signIn(phone, "12345"));
        // substring(3) drops "ok:" and leaves the Data JSON for SignInBean.
        SignInBean user = JsonUtil.fromJson(signIn(phone, store.lastCode(phone)).substring(3), SignInBean.class);
        assertTrue(user.getUserId() > 0 && !user.getToken().isEmpty() && user.isIsNewUser());
    }

    @Test
    public void aTrendSentByOneUserIsListedForAnother() {
        signedIn("13900000302");
        PublishTrendsParams trend = new PublishTrendsParams();
        trend.setContent("first trend of 302");
        // Sent as user 302, whose id and token signedIn just saved.
        assertTrue(post(NetworkAddress.URL_PUBLISH_TRENDS, trend).startsWith("ok:"));
        // Signing in as 303 overwrites the saved id and token, so the list is fetched as a
        // different user than the author.
        signedIn("13900000303");
        String list = post("http://social.example/api/JJ_DynamicInfo/GetDynamicList", new TrendsParams(0, "31.35", "120.97", 1));
        boolean listed = false;
        // Data is a JSON array of trends; the OR accumulates a match, so the trend may sit at any
        // position.
        for (JsonElement e : JsonUtil.toJsonArray(list.substring(3))) {
            listed |= JsonUtil.fromJson(e.toString(), TrendsListBean.class).getDyContent().equals("first trend of 302");
        }
        // The whole answer is the failure message, so a miss shows what was listed.
        assertTrue(list, listed);
    }

    @Test
    public void anUploadLandsInTheBackendAndTheAppsUrlForItServesTheBytes() throws Exception {
        signedIn("13900000304");
        // The token's Data is a JSON string, so parsing it as String strips the quotes.
        String token = JsonUtil.fromJson(post(NetworkAddress.URL_GET_QINIU_TOKEN, new GetQiniuTokenParams(1)).substring(3), String.class);
        File file = File.createTempFile("avatar", ".jpg");
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(file.toPath(), bytes);
        // One-slot array, because the lambda can only capture effectively final locals; the
        // completion handler fills it.
        ResponseInfo[] answer = new ResponseInfo[1];
        NetworkHelper.getInstance().newUploadManager().put(file, "avatar-304.jpg", token, (key, info, response) -> answer[0] = info, null);
        // The completion may be posted to the main looper, which await idles while polling.
        await(() -> answer[0] != null);
        assertTrue(answer[0].toString(), answer[0].isOK());
        // The upload key "avatar-304.jpg" is the path the file is read back from; downloadOnly has
        // Glide fetch the raw bytes into a file.
        FutureTarget<File> image = Glide.with(RuntimeEnvironment.getApplication()).downloadOnly().load("http://uploads.example/avatar-304.jpg").submit();
        await(image::isDone);
        // Equal bytes prove the file made the full round trip unchanged.
        assertArrayEquals(bytes, Files.readAllBytes(image.get().toPath()));
    }

    /**
     * Device and coordinates are fixed; only phone and code vary between calls.
     */
    private String signIn(String phone, String code) {
        return post(NetworkAddress.URL_SIGN_IN, new SignInParams("device", "31.35", "120.97", phone, 1, 1, code));
    }

    /** Signs in as the app does after the verify code, keeping the user's id and token for the calls that follow. */
    private void signedIn(String phone) {
        // Asks the backend to issue a code, which lastCode then reads back from the store.
        post(NetworkAddress.URL_VERIFY_CODE, new VerifyCodeParams(phone));
        SignInBean user = JsonUtil.fromJson(signIn(phone, store.lastCode(phone)).substring(3), SignInBean.class);
        SpUtil.saveLong("userId", user.getUserId());
        SpUtil.saveString("userToken", user.getToken());
    }

    /** Posts params as the controllers do (BaseParams with Data and Sign); answers "ok:" + Data or "fail:" + Desc. */
    private static String post(String url, Object params) {
        // The basic params carry the timestamp that the sign below is computed over.
        BaseParams baseParams = BaseParams.createBasicParams();
        String data = JsonUtil.toJson(params);
        baseParams.setData(data);
        // The sign covers the exact Data string placed in the envelope, so both use the same
        // serialized value.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        String[] answer = new String[1];
        NetworkHelper.getInstance().postAsync(url, JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String dataJson) {
                answer[0] = "ok:" + dataJson;
            }

            @Override
            public void onFail(String error) {
                answer[0] = "fail:" + error;
            }
        });
        // Returns only after one of the two callbacks has run; otherwise await fails after 10 s.
        await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Polls the condition, idling the main looper so posted callbacks run and parking 5 ms between
     * polls; fails once 10 s of wall time pass.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in 10 s", System.currentTimeMillis() < end);
            // Robolectric's main looper runs posted work only when idled, so without this the
            // callbacks would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }
}
