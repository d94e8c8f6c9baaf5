package com.evdalia.wddgsocial.main.mine;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.ChangeUserLabelActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.UserInfoActivity;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Stored;
import backend.TestBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The mine tab as a new user tries it (jobs L21 to L26), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private JsonObject me;

    @Before
    public void signIn() {
        SpUtil.clear();
        me = signUp();
        SpUtil.saveLong("userId", me.get("UserId").getAsLong());
        SpUtil.saveString("userToken", me.get("Token").getAsString());
        SpUtil.saveString("imId", me.get("NeteaseId").getAsString());
        SpUtil.saveString("imToken", me.get("NetEaseToken").getAsString());
        SpUtil.saveBoolean("isSignIn", true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
    }

    /** Nickname and introduction edited from the mine tab: the tab shows the new nickname, the profile both. */
    @Test
    public void editProfile() {
        ActivityController<MainActivity> main = mineTab();
        TextView nick = main.get().findViewById(R.id.tv_mine_nick_name);

        Activity info = open(main.get(), R.id.ll_mine_user_info_layout);
        EditText nickEdit = info.findViewById(R.id.et_user_info_nick_name);
        waitFor(() -> nickEdit.getText().toString().equals(me("NickName")));
        nickEdit.setText("新昵称" + me.get("UserId"));
        Activity intro = open(info, R.id.tv_user_info_introduction);
        ((EditText) intro.findViewById(R.id.et_change_introduction_content)).setText("喜欢旅行");
        click(intro, R.id.tv_action_bar_text_menu);
        assertTrue(intro.isFinishing());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        click(info, R.id.tv_action_bar_text_menu);
        waitFor(info::isFinishing);
        assertEquals("新昵称" + me.get("UserId"), me("NickName"));

        main.pause().resume();
        waitFor(() -> nick.getText().toString().equals("新昵称" + me.get("UserId")));
        Activity again = open(main.get(), R.id.ll_mine_user_info_layout);
        TextView shown = again.findViewById(R.id.tv_user_info_introduction);
        waitFor(() -> shown.getText().toString().equals("喜欢旅行"));
    }

    /** An empty nickname is refused with the server's answer; the profile keeps its nickname. */
    @Test
    public void emptyNicknameRefused() {
        Activity info = launch(UserInfoActivity.class, null).get();
        EditText nickEdit = info.findViewById(R.id.et_user_info_nick_name);
        waitFor(() -> nickEdit.getText().length() > 0);
        nickEdit.setText(" ");
        click(info, R.id.tv_action_bar_text_menu);
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!info.isFinishing() && me("NickName").startsWith("用户"));
    }

    /** A label added on the label screen (opened as the mine tab's add-label link opens it) is listed; picked and submitted, my profile has it. */
    @Test
    public void addLabel() {
        Activity labels = launch(ChangeUserLabelActivity.class, new Intent().putExtra("user_label", 1001)).get();
        RecyclerView list = labels.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        String name = "标" + me.get("UserId").getAsLong() % 10000;
        click(labels, R.id.ll_add_label);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText(name);
        tap(input.findViewById(R.id.btn_dialog_sure));
        waitFor(() -> row(list, R.id.tv_text, name) != null);
        tap(row(list, R.id.tv_text, name).findViewById(R.id.tv_text));
        click(labels, R.id.tv_finish);
        waitFor(labels::isFinishing);
        JsonArray mine = call(me, "JJ_User/GetUserInfoByCondition", "{}").getAsJsonObject().getAsJsonArray("UserLabels");
        assertEquals(name, mine.get(0).getAsJsonObject().get("LabelName").getAsString());
    }

    /** My trends list what I posted, and one deleted there is gone from the backend; my likes list what I liked. */
    @Test
    public void myTrendsAndLikes() {
        JsonObject other = signUp();
        post(me, "我的动态 " + me.get("UserId"));
        int theirs = post(other, "别人的动态 " + other.get("UserId"));
        call(me, "JJ_SendDynamic/LikeDynamic", "{\"DyId\":" + theirs + ",\"Type\":1}");
        MainActivity main = mineTab().get();

        Activity trends = open(main, R.id.ll_mine_my_trends_layout);
        RecyclerView list = trends.findViewById(R.id.rv_content);
        waitFor(() -> row(list, R.id.tv_item_my_trends_content, "我的动态 " + me.get("UserId")) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0).findViewById(R.id.iv_item_trends_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        waitFor(() -> call(me, "JJ_DynamicInfo/GetOneDynamicList", "{}").getAsJsonObject().get("AllCount").getAsInt() == 0);

        Activity likes = open(main, R.id.ll_mine_my_supports_layout);
        RecyclerView liked = likes.findViewById(R.id.rv_content);
        waitFor(() -> row(liked, R.id.tv_item_my_supports_content, "别人的动态 " + other.get("UserId")) != null);
        assertEquals(1, liked.getAdapter().getItemCount());
    }

    /** My experience shows the backend's total, rank and today's gains; its detail lists the history. */
    @Test
    public void experience() {
        post(me, "经验");
        JsonObject exp = call(me, "JJ_User/GetUserExpInfo", "{}").getAsJsonObject();
        Activity my = open(mineTab().get(), R.id.ll_mine_exp_value_layout);
        TextView total = my.findViewById(R.id.tv_my_exp_total_value);
        waitFor(() -> total.getText().toString().equals(my.getString(R.string.pre_my_exp) + exp.get("UserExperienceNum")));
        assertEquals(exp.get("Rank").getAsString(), text(my, R.id.tv_my_exp_ranking));
        assertEquals("5", text(my, R.id.tv_my_exp_trends_value));
        assertEquals("20", text(my, R.id.tv_my_exp_trends_limit));

        Activity detail = open(my, R.id.tv_action_bar_text_menu);
        RecyclerView history = detail.findViewById(R.id.rv_content);
        waitFor(() -> history.getAdapter().getItemCount() == 2);
    }

    /** My QR code shows a picture whose text the app's QR lookup resolves to me. */
    @Test
    public void myQrCode() throws Exception {
        Activity qr = open(mineTab().get(), R.id.iv_mine_user_qrcode);
        ImageView image = qr.findViewById(R.id.iv_my_qrcode_qrcode);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonObject found = call(me, "JJ_User/GetUserInfoByQrText", "{\"QrCodeText\":\"" + text + "\"}").getAsJsonObject();
        assertEquals(me.get("UserId"), found.get("UserId"));
    }

    /** The update check from the settings compares with the backend's version (the app's own here). */
    @Test
    public void updateCheck() {
        Activity settings = open(mineTab().get(), R.id.ll_mine_settings_layout);
        click(settings, R.id.ll_settings_check_for_update_layout);
        waitFor(() -> settings.getString(R.string.now_is_newest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Feedback sent from the settings is stored by the backend. */
    @Test
    public void feedback() {
        Activity feedback = open(open(mineTab().get(), R.id.ll_mine_settings_layout), R.id.ll_settings_feedback_layout);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("建议 " + me.get("UserId"));
        click(feedback, R.id.tv_action_bar_text_menu);
        waitFor(() -> feedback.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(singletonList("建议 " + me.get("UserId")), Stored.feedbacks(me.get("UserId").getAsLong()));
    }

    // ---- helpers ----

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** api/path called as the account (null: none); the answer's Data, or fails with its Desc. */
    static JsonElement call(JsonObject as, String path, String data) {
        JsonObject env = new JsonObject();
        env.addProperty("Uid", as == null ? 0 : as.get("UserId").getAsLong());
        env.addProperty("Token", as == null ? "" : as.get("Token").getAsString());
        env.addProperty("Data", data);
        Request request = new Request.Builder().url(TestBackend.SERVER.url() + "api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), env.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("Code").getAsInt());
            return answer.get("Data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new account signed in with the code the stand-in sent: UserId, Token, NeteaseId, NetEaseToken, ... */
    static JsonObject signUp() {
        String phone = String.format("136%08d", System.nanoTime() / 1000 % 100_000_000);
        call(null, "VCodeManager/GetVCode", "{\"SPhone\":\"" + phone + "\"}");
        String code = TestBackend.SERVER.store.lastCode(phone);
        return call(null, "JJ_Login/UserLogin", "{\"Mobile\":\"" + phone + "\",\"VCode\":\"" + code + "\"}").getAsJsonObject();
    }

    /** A field of my profile as the backend holds it now. */
    private String me(String field) {
        return call(me, "JJ_User/GetUserInfoByCondition", "{}").getAsJsonObject().get(field).getAsString();
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Taps the view and starts the screen that the tap opened. */
    private Activity open(Activity from, int id) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the mine tab of the main screen and waits for my profile. */
    private ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        ((ViewGroup) main.get().findViewById(R.id.ll_main_tabs)).getChildAt(MainTab.MINE.tabIndex).performClick();
        TextView nick = main.get().findViewById(R.id.tv_mine_nick_name);
        waitFor(() -> nick.getText().toString().equals(me("NickName")));
        return main;
    }

    /** A text trend by the account; its id. */
    private static int post(JsonObject as, String text) {
        String data = "{\"Content\":\"" + text + "\",\"DyType\":1,\"LocationInfo\":{\"Lat\":31.35,\"Lon\":120.96}}";
        return call(as, "JJ_SendDynamic/SendDynamic", data).getAsJsonObject().get("DyID").getAsInt();
    }

    /** The shown row of the list whose view of this id has the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app drops a tap within half a second of the last one. */
    private static void tap(View view) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Runs the main looper until the condition holds; the backend's answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
