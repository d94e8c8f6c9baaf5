package com.evdalia.wddgsocial.main.mine;

import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.extension.CustomAttachParser;
import com.evdalia.wddgsocial.main.sessions.session.extension.CustomAttachmentType;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.ChangeUserLabelActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.UserInfoActivity;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.map.event.ReLoginEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Seed;
import backend.Stored;

/** The mine tab as a new user tries it, against the backend stand-in. */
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
        Screens.close(screens);
    }

    /** Avatar, nickname and introduction edited from the mine tab: the tab shows the new nickname, the profile all three. */
    @Test
    public void editProfile() throws Exception {
        ActivityController<MainActivity> main = mineTab();
        TextView nick = main.get().findViewById(R.id.tv_mine_nick_name);

        Activity info = open(main.get(), R.id.ll_mine_user_info_layout);
        EditText nickEdit = info.findViewById(R.id.et_user_info_nick_name);
        waitFor(() -> nickEdit.getText().toString().equals(me("NickName")));
        nickEdit.setText("新昵称" + me.get("UserId"));
        click(info, R.id.iv_user_info_avatar);
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), "an avatar".getBytes());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Activity intro = open(info, R.id.tv_user_info_introduction);
        ((EditText) intro.findViewById(R.id.et_change_introduction_content)).setText("喜欢旅行");
        click(intro, R.id.tv_action_bar_text_menu);
        assertTrue(intro.isFinishing());
        shadowOf(info).receiveResult(intro.getIntent(), Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        click(info, R.id.tv_action_bar_text_menu);
        waitFor(info::isFinishing);
        assertEquals("新昵称" + me.get("UserId"), me("NickName"));
        try (InputStream served = new URL(me("UserAvatar")).openStream()) {
            assertEquals("an avatar", new String(served.readAllBytes()));
        }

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

    /** The mine tab shows my label (picked at sign-in); a label added on the label screen (opened from its add-label entry) is listed; picked and submitted, my profile has it. */
    @Test
    public void addLabel() {
        JsonObject picked = Seed.call(me, "JJ_User/GetLabelList", json()).getAsJsonArray().get(0).getAsJsonObject();
        Seed.call(me, "JJ_User/BindUserLabel", json("LabelIds", singletonList(picked.get("LabelId").getAsInt())));
        MainActivity main = mineTab().get();
        waitFor(() -> row(main.findViewById(R.id.rv_label), R.id.tv_text, picked.get("LabelName").getAsString()) != null);
        assertTrue(main.findViewById(R.id.tv_add_user_label).isShown());
        Activity labels = open(main, R.id.tv_add_user_label);
        assertEquals(ChangeUserLabelActivity.class, labels.getClass());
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
        JsonArray mine = Seed.call(me, "JJ_User/GetUserInfoByCondition", json()).getAsJsonObject().getAsJsonArray("UserLabels");
        assertEquals(name, mine.get(0).getAsJsonObject().get("LabelName").getAsString());
    }

    /** My trends list what I posted, and one deleted there is gone from the backend; my likes list what I liked. */
    @Test
    public void myTrendsAndLikes() {
        JsonObject other = signUp();
        Seed.post(me, "我的动态 " + me.get("UserId"));
        int theirs = Seed.post(other, "别人的动态 " + other.get("UserId"));
        Seed.call(me, "JJ_SendDynamic/LikeDynamic", json("DyId", theirs, "Type", 1));
        MainActivity main = mineTab().get();

        Activity trends = open(main, R.id.ll_mine_my_trends_layout);
        RecyclerView list = trends.findViewById(R.id.rv_content);
        waitFor(() -> row(list, R.id.tv_item_my_trends_content, "我的动态 " + me.get("UserId")) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0).findViewById(R.id.iv_item_trends_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        waitFor(() -> Seed.call(me, "JJ_DynamicInfo/GetOneDynamicList", json()).getAsJsonObject().get("AllCount").getAsInt() == 0);

        Activity likes = open(main, R.id.ll_mine_my_supports_layout);
        RecyclerView liked = likes.findViewById(R.id.rv_content);
        waitFor(() -> row(liked, R.id.tv_item_my_supports_content, "别人的动态 " + other.get("UserId")) != null);
        assertEquals(1, liked.getAdapter().getItemCount());
    }

    /** My experience shows the backend's total, rank and today's gains; its detail lists the history. */
    @Test
    public void experience() {
        Seed.post(me, "经验");
        JsonObject exp = Seed.call(me, "JJ_User/GetUserExpInfo", json()).getAsJsonObject();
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

    /** My QR code shows a picture whose text the app's QR lookup resolves to me; its token goes to WeChat's share without a crash. */
    @Test
    public void myQrCode() {
        Activity qr = open(mineTab().get(), R.id.iv_mine_user_qrcode);
        ImageView image = qr.findViewById(R.id.iv_my_qrcode_qrcode);
        String[] text = new String[1];
        waitFor(() -> (text[0] = qrText(image)) != null);
        JsonObject found = Seed.call(me, "JJ_User/GetUserInfoByQrText", json("QrCodeText", text[0])).getAsJsonObject();
        assertEquals(me.get("UserId"), found.get("UserId"));

        click(qr, R.id.tv_share_pwd);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !qr.isFinishing());
        assertEquals("no WEIXIN client to share to on this device", ShadowToast.getTextOfLatestToast());
    }

    /** The settings' agreement, privacy and content-rules pages load from the backend, each the page of its title. */
    @Test
    public void settingsPages() throws Exception {
        Activity settings = open(mineTab().get(), R.id.ll_mine_settings_layout);
        for (int id : new int[]{R.id.ll_settings_user_agreement_layout, R.id.ll_settings_privacy_policy_layout, R.id.ll_settings_content_publish_standard_layout}) {
            Activity page = open(settings, id);
            String url = shadowOf((WebView) page.findViewById(R.id.wv_web_client)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(NetworkAddress.BASE_URL));
            try (InputStream served = new URL(url).openStream()) {
                assertTrue(new String(served.readAllBytes(), "UTF-8").contains("<title>" + text(page, R.id.tv_action_bar_title) + "</title>"));
            }
        }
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

    /**
     * With my Alipay account bound (as Alipay's answer leads the backend to), a red envelope that the backend holds
     * for a group is grabbed from the group chat and shows in my receipts; a second grab shows what I got.
     */
    @Test
    public void redEnvelope() {
        JsonObject sender = signUp();
        Seed.call(me, "JJ_System/GetAlipayUserInfo", json("AuthCode", "code"));
        Activity wallet = open(mineTab().get(), R.id.ll_mine_my_red);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_bind).getVisibility());

        long red = Seed.server().store.createRed(sender.get("UserId").getAsLong(), 1.00, 2);
        String team = groupWithRed(sender.get("NeteaseId").getAsString(), me.get("NeteaseId").getAsString(), red);
        SessionHelper.startTeamSession(wallet, team);
        Activity chat = started(wallet);
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        waitFor(() -> messages.getChildCount() > 0);
        Activity got = open(messages.getChildAt(0), R.id.message_item_content, chat);
        String amount = text(got, R.id.tv_money);
        assertEquals(String.valueOf(Stored.redShare(red, me.get("UserId").getAsLong())), amount);

        Activity receipts = open(wallet, R.id.ll_red_packet_recode_list);
        RecyclerView list = receipts.findViewById(R.id.rv_content);
        waitFor(() -> row(list, R.id.tv_from, "近近红包-来自于" + Seed.nick(sender)) != null);
        assertEquals(amount, ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        Activity again = open(messages.getChildAt(0), R.id.message_item_content, chat);
        assertEquals(amount, text(again, R.id.tv_money));
        TextView taken = again.findViewById(R.id.tv_red_envelop_describe);
        waitFor(() -> taken.getText().toString().equals("领取1/2个"));
    }

    /**
     * Unbinding Alipay from the wallet's menu clears it on the backend; binding asks the backend for auth info and
     * ends with the answer of Alipay's SDK, which reaches nothing here.
     */
    @Test
    public void alipayAccount() {
        Seed.call(me, "JJ_System/GetAlipayUserInfo", json("AuthCode", "code"));
        Activity wallet = open(mineTab().get(), R.id.ll_mine_my_red);
        click(wallet, R.id.iv_action_bar_elli_menu);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_bind));
        waitFor(() -> wallet.findViewById(R.id.ll_un_bind).getVisibility() == View.VISIBLE);
        assertEquals(0, Seed.call(me, "JJ_User/GetUserFundAccount", json()).getAsJsonObject().size());

        click(wallet, R.id.v_label);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(wallet.getString(R.string.auth_failed)));
    }

    /** A switch to another account that does not sign in (ReLoginEvent false) leaves the mine tab usable, no loading dialog. */
    @Test
    public void failedAccountSwitchLeavesNoLoading() {
        mineTab();
        EventBus.getDefault().post(new ReLoginEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    // ---- helpers ----

    /** A group of the sender and me in the IM stand-in, with the sender's message of the red envelope; its id. Leaves me logged in. */
    private static String groupWithRed(String senderIm, String myIm, long red) {
        as(senderIm);
        String[] team = new String[1];
        NIMClient.getService(TeamService.class).createTeam(singletonMap(TeamFieldEnum.Name, (Serializable) "红包群"), singletonList(myIm))
                .setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        team[0] = result.getTeam().getId();
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        MsgAttachment envelope = new CustomAttachParser().parse("{\"type\":" + CustomAttachmentType.RedPacket
                + ",\"data\":{\"redPacketId\":\"" + red + "\",\"title\":\"恭喜发财\"}}");
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(team[0], SessionTypeEnum.Team, "[红包]", envelope), false);
        as(myIm);
        return team[0];
    }

    /** Logs the IM account in, as sign-in does. */
    private static void as(String account) {
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
        DemoCache.setAccount(account);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account, signed in with the code the stand-in sent: UserId, Token, NeteaseId, NetEaseToken, ... */
    private static JsonObject signUp() {
        return Seed.signUp(String.format("136%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    /** The params of a backend call. */
    private static Map<String, Object> json(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return params;
    }

    /** A field of my profile as the backend holds it now. */
    private String me(String field) {
        return Seed.call(me, "JJ_User/GetUserInfoByCondition", json()).getAsJsonObject().get(field).getAsString();
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Taps the view and starts the screen that the tap opened (once it has). */
    private Activity open(Activity from, int id) {
        return open(from.getWindow().getDecorView(), id, from);
    }

    private Activity open(View in, int id, Activity from) {
        tap(in.findViewById(id));
        return started(from);
    }

    /** Starts the screen that the activity opened, once it has. */
    private Activity started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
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
        shadowOf(Looper.getMainLooper()).idle();
        TextView nick = main.get().findViewById(R.id.tv_mine_nick_name);
        waitFor(() -> nick.getText().toString().equals(me("NickName")));
        return main;
    }

    /** The shown row of the list whose view of this id has the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The text of the QR code the image view shows, or null. */
    private static String qrText(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        try {
            return new QRCodeReader().decode(binary).getText();
        } catch (ReaderException e) {
            // The detector misses the finder patterns of some codes (about one in forty); the picture is a clean
            // code, so it is then read as one.
            try {
                return new QRCodeReader().decode(binary, singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
            } catch (ReaderException again) {
                return null;
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app drops a tap within half a second of the last one. */
    private static void tap(View view) {
        LockSupport.parkNanos(500_000_000L);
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
            LockSupport.parkNanos(10_000_000L);
        }
    }
}
