/*
 * Runs the trends features end to end on Robolectric screens against the seeded backend: each test
 * signs up fresh users through Seed, posts trends, writes the sign-in state into SpUtil and the IM
 * login, then drives real activities by clicking views found by their shown text. Backend replies
 * arrive on other threads, so every check that depends on them goes through waitFor, which pumps
 * the main looper until the view tree shows the expected state. Each activity is started through
 * start, which records its controller so that closeScreens can shut it after the test. Preferences
 * are cleared before each test, and the server is seeded once per class.
 */
package com.evdalia.wddgsocial.main.trends;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.utils.FileUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareTrendAttachment;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.model.navigator.SupportListNavi;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsDetailNavi;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.ReportActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.SupportListActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Seed;

/** The trends jobs, from the main screen against the backend stand-in, as a new user tries them. */
@RunWith(RobolectricTestRunner.class)
public class TrendsTest {
    /** The screens a test started, closed after it so that they hear no later test's events. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Starts the seeded server once for the whole class; each test then signs up its own
        // users, so tests do not depend on each other's data.
        Seed.server();
    }

    @Before
    public void clearPreferences() {
        // Wipes the stored sign-in keys so that an account saved by signIn in an earlier test
        // cannot leak into this one.
        SpUtil.clear();
    }

    @After
    public void closeScreens() {
        Screens.close(screens);
    }

    /** The feed lists both users' trends; my own trend deletes; a like and a comment show in the row and in the detail. */
    @Test
    public void feed() {
        JsonObject a = user(), b = user();
        Seed.post(a, "A去爬山");
        Seed.post(b, "B在看海");
        signIn(a);
        // MainActivity reads the account that signIn just stored, so signIn has to run before the
        // screen is set up.
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNotNull(row(main, "B在看海"));
        // The share button on my own trend opens a dialog with a delete entry, and deleting asks
        // for confirmation in a second dialog; each click waits out the double-click guard.
        row(main, "A去爬山").findViewById(R.id.iv_item_trends_share).performClick();
        clickLater(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        clickLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        waitFor(() -> text(main, "A去爬山") == null);
        // Checks the backend list as well as the screen, so the delete is known to have reached
        // the server and not just the adapter.
        String feed = Seed.call(a, "JJ_DynamicInfo/GetDynamicList", new JsonObject()).toString();
        assertTrue(feed.contains("B在看海") && !feed.contains("A去爬山"));

        row(main, "B在看海").findViewById(R.id.ll_item_trends_support_layout).performClick();
        // The like count label is built as the count followed by the praise string, so one like
        // reads as "1" plus R.string.praise.
        waitFor(() -> text(row(main, "B在看海"), "1" + main.getString(R.string.praise)) != null);
        row(main, "B在看海").findViewById(R.id.ll_item_trends_comment_layout).performClick();
        submitInput("风景不错");
        waitFor(() -> text(row(main, "B在看海"), "风景不错") != null);

        text(row(main, "B在看海"), "B在看海").performClick();
        // The click on the trend text only records the detail intent; start has to build the
        // screen from it.
        Activity detail = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> text(detail, "风景不错") != null && likers(detail).equals(Seed.nick(a)));

    }

    /** A comment, a reply under it, and a like, in a trend's detail. */
    @Test
    public void detail() {
        JsonObject a = user(), b = user();
        int id = Seed.post(a, "今天的晚霞");
        signIn(b);
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), TrendsDetailActivity.class)
                .putExtra("keyNavigator", new TrendsDetailNavi(id, null)));
        // The detail loads the trend by the id carried in the navigator, so its text shows only
        // after the backend answers.
        waitFor(() -> text(detail, "今天的晚霞") != null);

        detail.findViewById(R.id.tv_trends_detail_comment_input).performClick();
        submitInput("真美");
        waitFor(() -> text(detail, "真美") != null);
        // Clicking a comment opens the input dialog as a reply to that comment, and the reply is
        // shown prefixed with "回复 ", the replier's nick and ": ".
        text(detail, "真美").performClick();
        submitInput("谢谢");
        String reply = "回复 " + Seed.nick(b) + ": 谢谢";
        waitFor(() -> text(detail, reply) != null);
        // The reply must be laid out below the comment it answers, compared by screen
        // y-coordinate.
        assertTrue(top(text(detail, reply)) > top(text(detail, "真美")));

        detail.findViewById(R.id.iv_trends_detail_support).performClick();
        waitFor(() -> likers(detail).equals(Seed.nick(b)));
    }

    /** A topic lists only the trends of its label. */
    @Test
    public void topic() {
        JsonObject a = user();
        Seed.post(a, "周末去徒步", "户外");
        Seed.post(a, "午饭吃面");
        signIn(a);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The label strip shows the suggested labels' pictures, in the order the backend gives them.
        JsonArray hot = Seed.call(a, "JJ_DynamicInfo/GetSuggestLabel", new JsonObject()).getAsJsonArray();
        // Finds the index of the "户外" label in the backend's order, since the strip shows the
        // labels in that same order; at is copied because the lambda needs an effectively final
        // value.
        int i = 0;
        while (!hot.get(i).getAsJsonObject().get("name").getAsString().equals("户外")) i++;
        int at = i;
        // Waits until the strip exists and has a child at that index, since it fills in only after
        // the labels arrive.
        waitFor(() -> main.findViewById(R.id.rv_head) != null && ((ViewGroup) main.findViewById(R.id.rv_head)).getChildCount() > at);
        ((ViewGroup) main.findViewById(R.id.rv_head)).getChildAt(at).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HotTopicActivity.class.getName(), intent.getComponent().getClassName());
        Activity topic = start(intent);
        waitFor(() -> text(topic, "周末去徒步") != null);
        assertNull(text(topic, "午饭吃面"));
    }

    /** The like list names who liked. */
    @Test
    public void likes() {
        JsonObject a = user(), b = user(), c = user();
        int id = Seed.post(a, "新车到了");
        // b and c each like the trend through the backend directly, so the screen only has to list
        // the likers.
        for (JsonObject u : new JsonObject[]{b, c}) {
            JsonObject like = new JsonObject();
            like.addProperty("DyId", id);
            like.addProperty("Type", 1);
            Seed.call(u, "JJ_SendDynamic/LikeDynamic", like);
        }
        signIn(a);
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), SupportListActivity.class)
                .putExtra("keyNavigator", new SupportListNavi(id)));
        waitFor(() -> text(list, Seed.nick(b)) != null && text(list, Seed.nick(c)) != null);
    }

    /** A report needs a reason; with it and a picked image it is accepted, and the caller gets its row back. */
    @Test
    public void report() {
        JsonObject a = user(), b = user();
        int id = Seed.post(a, "广告广告");
        signIn(b);
        ReportModel model = new ReportModel();
        // The model is filled as the report entry point fills it; position 3 is an arbitrary row
        // index that must come back unchanged in the result.
        model.setType(6);
        model.setDyId(id);
        model.setDyUserId(a.get("UserId").getAsLong());
        Activity report = start(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("bean", model).putExtra("position", 3).putExtra("title", "举报动态"));
        waitFor(() -> text(report, "垃圾广告") != null);

        report.findViewById(R.id.tv_action_bar_text_menu).performClick();
        // Sending before a reason is chosen is refused with this toast and stores nothing.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((View) text(report, "垃圾广告").getParent()).performClick();
        // The picked image is a registered content URI with three bytes behind it, so the app can
        // read it as if a gallery had returned it.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(report.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        FileUtil.initAppDirs(); // as the start screen does
        clickLater(text(report, "+"));
        // Hands the picker's request back with RESULT_OK and the picked URI, as a gallery would.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        clickLater(report.findViewById(R.id.tv_action_bar_text_menu));
        // The screen finishes only after the backend accepts the report.
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertEquals(3, shadowOf(report).getResultIntent().getIntExtra("position", -1));
        JsonObject stored = Seed.reports(b).get(0);
        assertEquals(6, stored.get("Type").getAsInt());
        assertEquals(id, stored.get("Target").getAsInt());
        assertEquals("垃圾广告", stored.get("Content").getAsString());
        // Extra holds the uploaded image list, one entry for the one picked image.
        assertEquals(1, stored.getAsJsonArray("Extra").size());
    }

    /** Sharing a trend to an IM friend sends it as the custom message. */
    @Test
    public void shareToFriend() {
        JsonObject a = user(), b = user();
        Seed.post(b, "分享这条");
        signIn(a);
        // Sending one text message to b first creates a recent session with b, which the friend
        // picker lists.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(im(b), SessionTypeEnum.P2P, "你好"), false);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        row(main, "分享这条").findViewById(R.id.iv_item_trends_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jin_friend).performClick();
        Activity select = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> ((ViewGroup) select.findViewById(R.id.rv_show_recent_session)).getChildCount() > 0);
        ((ViewGroup) select.findViewById(R.id.rv_show_recent_session)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // Drains the main looper so the send posted by the confirm dialog runs before the history
        // is read.
        shadowOf(getMainLooper()).idle();

        List<IMMessage> sent = Store.s.history(im(a), SessionTypeEnum.P2P, im(b));
        // The last message in the returned history is the share, so its attachment must be the
        // trend share attachment.
        ShareTrendAttachment shared = (ShareTrendAttachment) sent.get(sent.size() - 1).getAttachment();
        assertEquals("分享这条", shared.getDyContent());
    }

    /** A voice trend that plays keeps its pause icon and its time when the feed binds its row again. */
    @Test
    public void playingVoiceKeepsPauseOnRebind() {
        JsonObject a = user();
        // nanoTime makes the URL unique, so this clip's media info cannot clash with another
        // test's.
        String url = NetworkAddress.BASE_URL + "voice" + System.nanoTime();
        JsonObject voice = new JsonObject(), trend = new JsonObject();
        voice.addProperty("Type", 4);
        voice.addProperty("Url", url);
        trend.addProperty("Content", "听听这段");
        trend.addProperty("DyType", 4);
        trend.add("UrlList", new JsonArray());
        trend.getAsJsonArray("UrlList").add(voice);
        Seed.call(a, "JJ_SendDynamic/SendDynamic", trend);
        // Gives the shadow media player a 15-second clip with no preparation delay for that URL,
        // so tapping the row starts playback at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        signIn(a);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        row(main, "听听这段").findViewById(R.id.ll_item_trends_audio_content_layout).performClick();
        // Lets the player start and the row switch to its playing state before the rebind.
        shadowOf(getMainLooper()).idle();
        // The row is bound again while its clip plays.
        ((RecyclerView) main.findViewById(R.id.rv_content)).getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        View row = row(main, "听听这段");
        ImageView play = row.findViewById(R.id.iv_item_trends_audio_play);
        // The play icon must still be the pause image after the rebind, checked by the resource it
        // was created from.
        assertEquals(R.mipmap.icon_trends_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_item_trends_audio_current_length).getVisibility());
    }

    /** The likers screen, started without its navigator, closes instead of crashing. */
    @Test
    public void supportListWithoutNavigatorCloses() {
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), SupportListActivity.class));
        // setup runs the whole start lifecycle, so the screen must have called finish during it.
        assertTrue(list.isFinishing());
    }

    private static JsonObject user() {
        // Builds a phone number as "139" and eight digits of the current microsecond count mod
        // 100000000; for example 123456789012 µs gives "13956789012".
        return Seed.signUp(String.format("139%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    private static String im(JsonObject u) {
        return u.get("NeteaseId").getAsString();
    }

    /** Stores the account as sign-in does and logs it in to IM. */
    private static void signIn(JsonObject u) {
        SpUtil.saveLong("userId", u.get("UserId").getAsLong());
        SpUtil.saveString("userToken", u.get("Token").getAsString());
        SpUtil.saveString("imId", im(u));
        SpUtil.saveString("userNickName", Seed.nick(u));
        SpUtil.saveBoolean("isSignIn", true);
        // The IM login uses the account's IM id and IM token, and DemoCache is given the same id.
        NIMClient.getService(AuthService.class).login(new LoginInfo(im(u), u.get("NetEaseToken").getAsString()));
        DemoCache.setAccount(im(u));
    }

    private Activity start(Intent intent) {
        try {
            // setup runs create, start, resume and show; the intent must name an explicit
            // component, since the class is loaded from its name.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Recorded so closeScreens shuts this screen after the test.
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the bottom input dialog that shows, and sends. */
    private static void submitInput(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.bet_dialog_input)).setText(text);
        input.findViewById(R.id.tv_dialog_send).performClick();
    }

    /** Clicks once the app's double-click guard (JinjinUtil.isFastDoubleClick, 500 ms) lets a click through. */
    private static void clickLater(View view) {
        // A real sleep, not looper time, because the guard measures wall-clock time between
        // clicks.
        sleep(500);
        view.performClick();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time; when they run out, the assertion fails and shows the
        // last toast, which usually carries the app's error.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            // Advances the main looper by 100 ms so posted callbacks and timers run, then sleeps
            // 10 ms so worker threads can deliver their replies.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    /** The feed row (a child of the list) showing the text. */
    private static View row(Activity main, String text) {
        // Waits first, so the text is known to exist before the walk up the tree.
        waitFor(() -> text(main, text) != null);
        View v = text(main, text);
        while (v.getParent() != main.findViewById(R.id.rv_content)) v = (View) v.getParent();
        return v;
    }

    private static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView whose text holds the given text, or null. */
    private static TextView text(View view, String text) {
        // A hidden view hides its whole subtree, so nothing inside it can match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches by substring, and the walk is depth-first, so the first match in tree order
        // wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The names in a trend detail's likes strip. */
    private static String likers(Activity detail) {
        // The strip shows the likers' nicks as one string; with a single liker it equals that
        // nick.
        return ((TextView) detail.findViewById(R.id.tv_trends_detail_support_list_content)).getText().toString();
    }

    private static int top(View view) {
        int[] at = new int[2];
        // Index 1 of the location array is the y-coordinate.
        view.getLocationOnScreen(at);
        return at[1];
    }
}
