/*
 * Robolectric tests that drive the app's chat screens against a backend that Seed.server()
 * prepares once for the whole class. Each test signs in as one or more IM accounts through as(),
 * then opens screens with openChat, openSessionsTab, launch or start. Every screen is built
 * through launch, which records its controller in screens so that closeScreens can pass them all
 * to Screens.close after the test. The main looper is idled after each step so posted UI work runs
 * before the asserts, and rows are read from a RecyclerView only after it has been given a size
 * and laid out.
 */
package com.evdalia.wddgsocial.main.sessions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.main.sessions.file.browser.FileBrowserActivity;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.activity.MessageActivity;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareTrendAttachment;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Seed;

/** Conversations and chat with friends and in groups, with the app's own messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Sessions are started from this application by openChat, and its shadow records both started
     * activities and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds a controller for each activity built through launch(), in launch order; closeScreens
     * passes the list to Screens.close after every test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Runs once, before the first test of the class.
        Seed.server();
    }

    @After
    public void closeScreens() {
        // JUnit runs this after each test, whether it passed or failed, so a failing test still
        // hands over its screens.
        Screens.close(screens);
    }

    /**
     * A sends B a text from the chat screen and shares a trend; B's sessions tab lists the chat with two unread and
     * the last message (also counted on the tab), and B opening it sees both, each shown by its own view holder; the
     * unread count is then gone.
     */
    @Test
    public void friendChatShowsInSessionsTab() {
        befriend("a1", "b1");
        as("a1");
        // Sets A's display name, so B's row is expected to show it rather than the account id.
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, "小安"));
        MessageActivity chat = openChat("b1", SessionTypeEnum.P2P);
        send(chat, "你好");
        ShareTrendAttachment trend = new ShareTrendAttachment();
        trend.setDyId(7);
        trend.setDyTitle("周末去爬山");
        trend.setDyContent("风景很好");
        // Sent through MsgService rather than the chat screen. Its text is what B's row shows as
        // the last message, while the attachment's title is what the message list shows.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("b1", SessionTypeEnum.P2P, "『链接』周末去爬山", trend), false);

        as("b1");
        MainActivity main = openSessionsTab();
        // B has only this one conversation, so the first laid-out row is the chat with A.
        View row = rows(main.findViewById(R.id.recycler_view)).get(0);
        assertEquals("小安", text(row, R.id.tv_nickname));
        assertEquals("『链接』周末去爬山", text(row, R.id.tv_message));
        // Two unread messages: the text and the shared trend.
        assertEquals("2", text(row, R.id.unread_number_tip));
        // The sessions tab is the strip's child at SESSIONS.tabIndex, and its label gains the
        // unread count after a space.
        TextView tab = (TextView) ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(MainTab.SESSIONS.tabIndex);
        assertEquals(main.getString(R.string.sessions) + " 2", tab.getText().toString());

        // Robolectric only records the activity the click starts, so start() launches it from that
        // recorded intent.
        row.performClick();
        MessageActivity opened = (MessageActivity) start(shadowOf(main).getNextStartedActivity());
        List<View> messages = rows(opened.findViewById(R.id.messageListView));
        assertEquals("你好", text(messages.get(0), R.id.nim_message_item_text_body));
        assertEquals("周末去爬山", text(messages.get(1), R.id.tv_msg_title));
        // The trend comes from A, so for B its row shows the left-hand portrait.
        assertEquals(View.VISIBLE, messages.get(1).findViewById(R.id.message_item_portrait_left).getVisibility());
        // The row and tab belong to B's main screen, which stays open; reading the chat clears
        // both counts there.
        assertEquals(View.GONE, row.findViewById(R.id.unread_number_tip).getVisibility());
        assertEquals(main.getString(R.string.sessions), tab.getText().toString());
    }

    /** A chat is titled with the other user's nickname, as signed up and as changed (the app's server keeps the IM user infos). */
    @Test
    public void chatTitleIsNickname() {
        // Two fresh users; phone() gives each sign-up a new number.
        JsonObject a = Seed.signUp(phone()), b = Seed.signUp(phone());
        as(a.get("NeteaseId").getAsString());
        // The title sits in the action bar, so it is looked up from the decor view rather than the
        // content view.
        String title = text(openChat(b.get("NeteaseId").getAsString(), SessionTypeEnum.P2P).getWindow().getDecorView(), R.id.tv_action_bar_title);
        assertEquals(Seed.nick(b), title);
        // Renames B on the app's server. The second openChat builds a new MessageActivity, whose
        // title must show the new name.
        Seed.call(b, "JJ_User/ModUserInfoByUserId", Collections.singletonMap("NickName", "小北"));
        title = text(openChat(b.get("NeteaseId").getAsString(), SessionTypeEnum.P2P).getWindow().getDecorView(), R.id.tv_action_bar_title);
        assertEquals("小北", title);
    }

    /** A group's message reaches every member, who sees it under the sender's name. */
    @Test
    public void groupChatReachesEveryMember() {
        as("a2");
        // createTeam returns the id that its callback stored while the looper idled.
        String team = createTeam("登山队", "b2", "c2");
        send(openChat(team, SessionTypeEnum.Team), "周六见");
        // Each member signs in in turn; as() logs out whoever was signed in before.
        for (String member : Arrays.asList("b2", "c2")) {
            as(member);
            MessageActivity chat = openChat(team, SessionTypeEnum.Team);
            assertEquals("登山队", text(chat.getWindow().getDecorView(), R.id.tv_action_bar_title));
            View row = rows(chat.findViewById(R.id.messageListView)).get(0);
            assertEquals("周六见", text(row, R.id.nim_message_item_text_body));
            // Here the sender label equals the sender's account id, a2.
            assertEquals("a2", text(row, R.id.message_item_nickname));
        }
    }

    /** Clearing the history from the chat's settings (MessageInfoActivity) empties the open chat too. */
    @Test
    public void clearHistoryFromChatInfo() {
        befriend("a6", "b6");
        as("a6");
        MessageActivity chat = openChat("b6", SessionTypeEnum.P2P);
        send(chat, "旧消息");
        // Opens the chat's settings screen, which start() then builds from the recorded intent.
        chat.findViewById(R.id.iv_message_info).performClick();
        Activity info = start(shadowOf(chat).getNextStartedActivity());
        info.findViewById(R.id.ll_message_info_clear_chat_content_layout).performClick();
        // Confirms the clear in the dialog; idle() then lets the change reach the chat that is
        // still open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.messageListView)).getAdapter().getItemCount());
        // A newly opened chat is empty as well, so the history itself was cleared, not only the
        // open list.
        assertEquals(0, openChat("b6", SessionTypeEnum.P2P).<RecyclerView>findViewById(R.id.messageListView).getAdapter().getItemCount());
    }

    /** The sessions tab's "+" opens its menu, whose "add friends" opens that screen. */
    @Test
    public void addMenuOpensAddFriends() throws InterruptedException {
        as("a7");
        // Sets the signed-in flag in SpUtil before the main screen is created.
        SpUtil.saveBoolean("isSignIn", true);
        MainActivity main = openSessionsTab();
        Thread.sleep(500); // the app drops a tap that follows another within half a second
        main.findViewById(R.id.iv_sessions_add).performClick();
        Thread.sleep(500);
        // The menu is a popup window, so it is taken from the application's shadow rather than the
        // activity's view tree.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_sessions_add_friends).performClick();
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Losing the IM login shows the sessions tab's status bar. */
    @Test
    public void sessionsTabShowsLogout() {
        as("a5");
        MainActivity main = openSessionsTab();
        assertEquals(View.GONE, main.findViewById(R.id.status_notify_bar).getVisibility());
        // Logged out after the tab is shown; idle() delivers the status change to the bar.
        NIMClient.getService(AuthService.class).logout();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.status_notify_bar).getVisibility());
        assertEquals(main.getString(R.string.nim_status_unlogin), text(main.getWindow().getDecorView(), R.id.status_desc_label));
    }

    /** To someone who is no friend, messages go while the server's stranger limit for today allows (3 a day), then not. */
    @Test
    public void strangerLimit() {
        JsonObject a = Seed.signUp(phone()), b = Seed.signUp(phone());
        // A's server user id and token are stored in SpUtil alongside the IM login below.
        SpUtil.saveLong("userId", a.get("UserId").getAsLong());
        SpUtil.saveString("userToken", a.get("Token").getAsString());
        as(a.get("NeteaseId").getAsString());
        MessageActivity chat = openChat(b.get("NeteaseId").getAsString(), SessionTypeEnum.P2P);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // Each send waits until the list holds i messages before the next one; for example, after
        // the second send it waits for a count of 2, so every send is counted before the next goes
        // out.
        for (int i = 1; i <= 3; i++) {
            send(chat, "在吗" + i);
            // Copies i because the lambda may only capture an effectively final variable.
            int sent = i;
            waitFor(() -> list.getAdapter().getItemCount() == sent);
        }
        // The fourth send is refused: the limit toast appears and the list stays at three.
        send(chat, "在吗4");
        waitFor(() -> "今天给陌生人发的消息已达上限，加为好友后再聊吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The "+" panel's file button picks a file in the file browser and sends it; the chat shows it. */
    @Test
    public void fileActionSendsPickedFile() throws IOException {
        befriend("a3", "b3");
        as("a3");
        MessageActivity chat = openChat("b3", SessionTypeEnum.P2P);
        // Opens the "+" panel; the file action is expected as its first child.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        // The browser is started for a result, so the request is kept in order to feed that result
        // back to the chat.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        File dir = Environment.getExternalStorageDirectory();
        // Creates the external storage directory if needed and writes the file before the browser
        // is launched.
        dir.mkdirs();
        Files.write(new File(dir, "行程.txt").toPath(), "周六".getBytes());
        FileBrowserActivity browser = (FileBrowserActivity) start(request.intent);
        ListView files = browser.findViewById(R.id.lv_file_browser);
        for (int i = 0; i < files.getCount(); i++) {
            // List items are compared as file names; clicking the matching one sets the browser's
            // result.
            if ("行程.txt".equals(files.getItemAtPosition(i))) shadowOf(files).performItemClick(i);
        }
        // Robolectric does not pass results between activities, so the browser's result code and
        // intent are handed to the chat by hand.
        shadowOf(chat).receiveResult(request.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        idle();
        List<View> rows = rows(chat.findViewById(R.id.messageListView));
        // The file message is the newest, so it is the last laid-out row.
        assertEquals("[文件] 行程.txt", text(rows.get(rows.size() - 1), R.id.nim_message_item_text_body));
    }

    // ---- helpers ----

    /** Logs the IM account in, as sign-in does. */
    private static void as(String account) {
        // Logging out first lets a test switch accounts; idle() at the end runs the callbacks the
        // login posted.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
        // The app's DemoCache gets the same account as the IM login.
        DemoCache.setAccount(account);
        idle();
    }

    private static void befriend(String a, String b) {
        as(a);
        // Each side sends a VERIFY_REQUEST to the other under its own login; afterwards b is
        // signed in, so callers switch with as() themselves.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(b, VerifyType.VERIFY_REQUEST, ""));
        as(b);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(a, VerifyType.VERIFY_REQUEST, ""));
    }

    private MainActivity openSessionsTab() {
        // Built without an intent, as when the app is launched.
        MainActivity main = launch(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(MainTab.SESSIONS.tabIndex).performClick();
        idle();
        return main;
    }

    private MessageActivity openChat(String id, SessionTypeEnum type) {
        // SessionHelper starts MessageActivity from the application, so the intent is read back
        // from the application's shadow.
        if (type == SessionTypeEnum.P2P) SessionHelper.startP2PSession(app, id);
        else SessionHelper.startTeamSession(app, id);
        return (MessageActivity) start(shadowOf(app).getNextStartedActivity());
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        chat.findViewById(R.id.buttonSendMessage).performClick();
        idle();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist once
        // this returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    private Activity start(Intent intent) {
        try {
            // The class comes from the intent's component name and the intent is passed on, so its
            // extras reach the activity; an unknown class fails the test.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<View> rows(RecyclerView list) {
        // A RecyclerView has no child views until it is measured and laid out. Only rows that fit
        // in the 1080 by 1920 area are created, so this returns the rows on screen, not every
        // item.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String phone() {
        // Appends eight zero-padded digits of the current microseconds; for example, nanoTime
        // 123456789012345 gives 123456789012, then 56789012, then "13756789012".
        return String.format("137%08d", System.nanoTime() / 1000 % 100_000_000);
    }

    /** Runs the main looper until the condition holds; the backend's answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // The ten-second deadline is measured on the wall clock, not the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the looper's clock by 50 ms and runs the tasks that become due, then checks
            // the condition again.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the looper's clock.
        shadowOf(getMainLooper()).idle();
    }

    /** A group that the signed-in user makes with the members; its id. */
    private static String createTeam(String name, String... members) {
        // The anonymous callback cannot assign a local variable, so the id goes through an
        // AtomicReference.
        AtomicReference<String> team = new AtomicReference<>();
        NIMClient.getService(TeamService.class).createTeam(Collections.singletonMap(TeamFieldEnum.Name, (Serializable) name), Arrays.asList(members))
                .setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        // Runs during idle() below; until then team holds null, and that null is
                        // what gets returned if the callback has not run.
                        team.set(result.getTeam().getId());
                    }
                });
        idle();
        return team.get();
    }

    /** A group that was dismissed still has its conversation; the forward screen lists it under the group's id. */
    @Test
    public void forwardListsDismissedGroup() {
        as("a8");
        String team = createTeam("读书会", "b8");
        send(openChat(team, SessionTypeEnum.Team), "下周读什么");
        // Dismissed only after a message was sent, so the group already has a conversation.
        NIMClient.getService(TeamService.class).dismissTeam(team);
        idle();
        // Launched directly with an explicit intent rather than from the chat's forward action.
        Activity forward = launch(SelectRecentSessionActivity.class, new Intent(app, SelectRecentSessionActivity.class));
        List<View> rows = rows(forward.findViewById(R.id.rv_show_recent_session));
        assertEquals(1, rows.size());
        // After dismissal the row is labelled with the group's id, not its name.
        assertEquals(team, text(rows.get(0), R.id.tv_name));
    }
}
