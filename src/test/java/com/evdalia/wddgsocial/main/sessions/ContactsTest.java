/*
 * Drives the contacts, friend-request, address-book and group screens under Robolectric, with new
 * accounts signed up in each test. Each test signs an account in through signIn, which writes the
 * preference keys a sign-in writes and logs the IM kit in. It then builds screens, taps them
 * through click, and polls through waitFor, which advances the main looper until a screen or the
 * IM service shows the expected state. Screens the app starts are read off the application's queue
 * of started intents through waitStarted and forResult, so each started intent is taken once and
 * in start order. Phones serves the address-book rows a test sets before registering it.
 */
package com.evdalia.wddgsocial.main.sessions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.QrCodeShareActivity;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileEditItemActivity;
import com.evdalia.wddgsocial.main.sessions.session.activity.VerifyActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactListActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.TeamManageActivity;
import com.evdalia.wddgsocial.search.view.activity.GlobalSearchActivity;
import com.evdalia.wddgsocial.search.view.activity.SearchActivity;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Seed;

/** Contacts, add friend, user profile, phone contacts and groups, two or three new users on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Runs Seed.server once before any test of the class; tests share it and keep apart only by
     * signing up their own accounts through user().
     */
    @BeforeClass
    public static void backend() {
        Seed.server();
    }

    /** A finds B by phone number and by B's QR text, and each opens B's profile; an unknown number finds no one. */
    @Test
    public void findUser() {
        JsonObject a = user(), b = user();
        signIn(a);
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_search_content)).setText(mobile(b));
        // Tapping the search row sends the typed number; a hit starts the profile screen, whose
        // intent waitStarted takes off the queue.
        click(search.findViewById(R.id.ll_search_search_content_layout));
        assertShowsProfileOf(b, waitStarted());

        Activity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        // B's QR text is read from the user-info call made with B's token, so A scans the same
        // text B's card carries.
        String qr = Seed.call(b, "JJ_User/GetUserInfoByCondition", new JsonObject()).getAsJsonObject().get("QrCode").getAsString();
        scan(add, qr);
        assertShowsProfileOf(b, waitStarted());

        Activity unknown = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) unknown.findViewById(R.id.et_search_search_content)).setText("13000000000");
        click(unknown.findViewById(R.id.ll_search_search_content_layout));
        waitFor(() -> unknown.getString(R.string.no_search_result).equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast answers: nothing was started after the two profile intents already taken.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A asks B from B's profile, B accepts from A's, both lists show the other, A's alias for B shows (and finds B in the global search); black-listed, B leaves A's list. */
    @Test
    public void friendRequestAndAlias() {
        JsonObject a = user(), b = user();
        signIn(a);
        // profile() returns only once B's user number shows, so the add button acts on a loaded
        // profile.
        Activity profileOfB = profile(b);
        click(profileOfB.findViewById(R.id.tv_user_profile_add_friend));
        waitFor(() -> app().getString(R.string.send_request_make_friend_success).equals(ShadowToast.getTextOfLatestToast()));
        // A's request alone does not make B A's friend in the IM service.
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(im(b)));

        // Signing in as B switches the IM login, so the same add button on A's profile now answers
        // A's request.
        signIn(b);
        Activity profileOfA = profile(a);
        click(profileOfA.findViewById(R.id.tv_user_profile_add_friend));
        waitFor(() -> profileOfA.findViewById(R.id.ll_user_profile_friend_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profileOfA.findViewById(R.id.tv_user_profile_add_friend).getVisibility());
        // A new contacts screen is built on every pass of waitFor, so each check reads the list as
        // it stands at that moment.
        waitFor(() -> text(Robolectric.buildActivity(ContactsActivity.class).setup().get(), Seed.nick(a)) != null);

        signIn(a);
        waitFor(() -> text(Robolectric.buildActivity(ContactsActivity.class).setup().get(), Seed.nick(b)) != null);
        // The controller is kept so this profile can be paused and resumed after the alias is
        // saved.
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent(b)).setup();
        waitFor(() -> loaded(profile.get(), b));
        click(profile.get().findViewById(R.id.tv_user_profile_alias));
        // Tapping the alias starts the edit screen, which is built here from that started intent.
        Activity edit = Robolectric.buildActivity(UserProfileEditItemActivity.class, waitStarted()).setup().get();
        ((EditText) edit.findViewById(R.id.et_user_profile_edit_item_content)).setText("老同学");
        click(edit.findViewById(R.id.tv_user_profile_edit_item_save));
        waitFor(edit::isFinishing);
        // Pausing and resuming lets the profile read the saved alias again; the wait below needs
        // the name line to become the alias.
        profile.pause().resume();
        waitFor(() -> "老同学".equals(((TextView) profile.get().findViewById(R.id.tv_user_profile_name)).getText().toString()));
        assertTrue(text(Robolectric.buildActivity(ContactsActivity.class).setup().get(), "老同学") != null);
        Activity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_global_search_content)).setText("老同");
        shadowOf((ListView) search.findViewById(R.id.lv_global_search_result)).performItemClick(0);
        assertTrue(waitStarted().getExtras().toString().contains(im(b)));

        // The black-list switch on B's profile; once the IM service lists B as black-listed, the
        // contacts screen must no longer show the alias.
        click(profile.get().findViewById(R.id.sbtn_user_profile_black_list));
        waitFor(() -> NIMClient.getService(FriendService.class).isInBlackList(im(b)));
        assertNull(text(Robolectric.buildActivity(ContactsActivity.class).setup().get(), "老同学"));
    }

    /** The address book lists which numbers are registered; inviting one records it, and the list kept for the day says so. */
    @Test
    public void phoneContacts() {
        JsonObject a = user(), b = user();
        signIn(a);
        // Keeps B's last eight digits under a 137 prefix, so the number differs from B's, and
        // user() never makes a 137 number.
        String stranger = "137" + mobile(b).substring(3);
        // Rows must be set before the provider is registered; each row is number then display
        // name, the order Phones.query adds them in.
        Phones.rows = new String[][]{{mobile(b), "Bea"}, {stranger, "Sam"}};
        // Registered under the contacts authority, so the screen's address-book queries reach
        // Phones.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        // Reads the label of each row's add button; the registered number and the stranger must
        // get their two different labels.
        waitFor(() -> "已注册".equals(addButton(list, mobile(b))) && "邀请".equals(addButton(list, stranger)));
        // signIn stored an empty userInvite, so this waits until something after sign-in writes
        // the kept invite list.
        waitFor(() -> !SpUtil.getString("userInvite").isEmpty());

        // The stranger's invite button opens a dialog; its share entry opens a second dialog,
        // whose WeChat entry sends the invite.
        click(row(list, stranger).findViewById(R.id.tv_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        // Polls the backend's invite record for A until it holds the stranger's number and the
        // latest dialog has closed.
        waitFor(() -> Seed.call(a, "JJ_User/SelectRegInvite", new JsonObject()).toString().contains(stranger)
                && !ShadowDialog.getLatestDialog().isShowing()); // the screen has its answer too
        // A new list screen reads the kept state again: the stranger now has the invited label,
        // and B still has the registered one.
        Activity again = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        waitFor(() -> "已邀请".equals(addButton(again, stranger)) && "已注册".equals(addButton(again, mobile(b))));
    }

    /** A makes a group with B and C from the picker and manages it; B joins A's other group from its QR code. */
    @Test
    public void groups() {
        JsonObject a = user(), b = user(), c = user();
        // befriend leaves the second account signed in, so A is signed in again before any screen
        // is built.
        befriend(a, b);
        befriend(a, c);
        signIn(a);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // The contacts screen's menu icon leads to the group picker; with A's two friends picked,
        // the group has three members counting A.
        Team team = groupChatFromMenu(contacts, R.id.iv_action_bar_icon_menu);
        assertEquals(3, team.getMemberCount());
        // The screen started after the group is made carries the team id in its extras.
        assertTrue(waitStarted().getExtras().toString().contains(team.getId()));

        // C is muted through the IM service directly, so the manage screen opens with C in its
        // muted list.
        NIMClient.getService(TeamService.class).muteTeamMember(team.getId(), im(c), true);
        Activity manage = manage(team.getId());
        waitFor(() -> text(manage, Seed.nick(c)) != null);
        // Tapping C's entry in the muted list unmutes C; once that list is empty its layout is
        // hidden.
        click(text(manage, Seed.nick(c)));
        waitFor(() -> manage.findViewById(R.id.ll_team_manage_muted_members_layout).getVisibility() == View.GONE);
        assertTrue(NIMClient.getService(TeamService.class).queryMutedTeamMembers(team.getId()).isEmpty());

        // A second team with C only, made after groupChatFromMenu has run, since that helper waits
        // for exactly one team.
        String other = createTeam("读书会", im(c));
        Activity manageOther = manage(other);
        // The join-rule row opens a dialog; once the allow-anyone option is picked, the manage
        // screen must show it.
        click(manageOther.findViewById(R.id.team_authentication_layout));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.team_allow_anyone_join)));
        waitFor(() -> text(manageOther, app().getString(R.string.team_allow_anyone_join)) != null);
        // The share screen gets the team and its id as extras and must show the id.
        Activity share = Robolectric.buildActivity(QrCodeShareActivity.class, new Intent()
                .putExtra("team", NIMClient.getService(TeamService.class).queryTeamBlock(other)).putExtra("teamId", other)).setup().get();
        assertTrue(text(share, other) != null);

        signIn(b);
        Activity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        // B is not in this team; scanning text with the teamId= prefix leads B to a verify screen
        // naming the team.
        scan(add, "teamId=" + other);
        Activity verify = Robolectric.buildActivity(VerifyActivity.class, waitStarted()).setup().get();
        waitFor(() -> text(verify, "读书会") != null);
        click(verify.findViewById(R.id.tv_action));
        // Once B's join succeeds, B's IM login knows the team; A, C and B make three members.
        waitFor(() -> NIMClient.getService(TeamService.class).queryTeamBlock(other) != null);
        assertEquals(3, NIMClient.getService(TeamService.class).queryTeamBlock(other).getMemberCount());
    }

    /** The sessions tab's "+" menu scans B's QR into B's profile, and its group chat makes a group of the two friends picked. */
    @Test
    public void sessionsTabAddMenu() {
        JsonObject a = user(), b = user(), c = user();
        befriend(a, b);
        befriend(a, c);
        signIn(a);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the tab strip's child at the sessions tab's index to show that tab.
        click(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(MainTab.SESSIONS.tabIndex));
        click(main.findViewById(R.id.iv_sessions_add));
        // The popup's scan entry starts the scanner for a result; forResult takes that request and
        // the answer is delivered as the scanner would return it.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_sessions_scan));
        String qr = Seed.call(b, "JJ_User/GetUserInfoByCondition", new JsonObject()).getAsJsonObject().get("QrCode").getAsString();
        shadowOf(main).receiveResult(forResult(main), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        assertShowsProfileOf(b, waitStarted());

        // A has no team yet, so the group made from the sessions menu is the only one, holding A
        // and both friends.
        assertEquals(3, groupChatFromMenu(main, R.id.iv_sessions_add).getMemberCount());
    }

    // ---- users ----

    private static JsonObject user() {
        // The number is 138 plus the microsecond clock modulo 10^8, zero-padded to eight digits: a
        // nanoTime of 123456789012345 gives 123456789012 microseconds, then 56789012, so
        // 13856789012.
        return Seed.signUp(String.format("138%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    private static String im(JsonObject u) {
        return u.get("NeteaseId").getAsString();
    }

    private static String mobile(JsonObject u) {
        return u.get("Mobile").getAsString();
    }

    /** Stores the account as sign-in does and logs it in to the IM kit. */
    private static void signIn(JsonObject u) {
        // Writes the preference keys the app's sign-in writes; userInvite is emptied so a later
        // wait on it only sees a value written after this sign-in.
        SpUtil.saveLong("userId", u.get("UserId").getAsLong());
        SpUtil.saveString("userToken", u.get("Token").getAsString());
        SpUtil.saveString("imId", im(u));
        SpUtil.saveString("phoneNumber", mobile(u));
        SpUtil.saveString("userInvite", "");
        SpUtil.saveBoolean("isSignIn", true);
        // The login result is ignored; idling the main looper then runs whatever the login posted
        // before the test goes on.
        NimUIKit.login(new LoginInfo(im(u), u.get("NetEaseToken").getAsString()), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /** Each asks the other in the IM service, which makes them friends. */
    private static void befriend(JsonObject x, JsonObject y) {
        // Each side asks with VERIFY_REQUEST, one after the other; y stays signed in afterwards,
        // so callers sign in again as they need.
        signIn(x);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(im(y), VerifyType.VERIFY_REQUEST, ""));
        signIn(y);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(im(x), VerifyType.VERIFY_REQUEST, ""));
    }

    // ---- screens ----

    private static Intent profileIntent(JsonObject u) {
        // The profile screen is told which account to show through the account extra, holding the
        // IM id.
        return new Intent(app(), UserProfileActivity.class).putExtra("account", im(u));
    }

    private static Activity profile(JsonObject u) {
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent(u)).setup().get();
        waitFor(() -> loaded(profile, u));
        return profile;
    }

    private static boolean loaded(Activity profile, JsonObject u) {
        // Loaded once the user-number field ends with the account's UserNo; any text before it in
        // the field is allowed.
        return ((TextView) profile.findViewById(R.id.tv_user_profile_user_no)).getText().toString().endsWith(u.get("UserNo").getAsString());
    }

    private static void assertShowsProfileOf(JsonObject u, Intent started) {
        // The started intent must target the profile screen; it is then opened, and the wait ends
        // once the screen shows u.
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();
        waitFor(() -> loaded(profile, u));
    }

    /** The scanner's answer, as ZXing hands it back to the screen that asked. */
    private static void scan(Activity from, String contents) {
        // Tapping the scan row starts the scanner for a result, which forResult takes; the answer
        // carries the contents under ZXing's result key.
        click(from.findViewById(R.id.ll_add_friends_scan_layout));
        shadowOf(from).receiveResult(forResult(from), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    /** The screen the activity started for a result, taken off the list of started screens too. */
    private static Intent forResult(Activity from) {
        // Takes the activity's latest for-result request, then asserts it equals the app's next
        // started intent, which also removes it from that queue so a later waitStarted only sees
        // screens started after it.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(intent, shadowOf(app()).getNextStartedActivity());
        return intent;
    }

    private static Activity manage(String teamId) {
        // The manage screen reads the team id under its own key.
        return Robolectric.buildActivity(TeamManageActivity.class, new Intent().putExtra(TeamManageActivity.INTENT_KEY_TEAM_ID, teamId)).setup().get();
    }

    /** Opens the group-chat entry of the host's "+" menu, picks every friend and hands the pick back: the group made. */
    private static Team groupChatFromMenu(Activity host, int menu) {
        click(host.findViewById(menu));
        // The host's menu icon opens the popup, and its group-chat entry starts the picker for a
        // result.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_sessions_add_group_chat));
        Intent pick = forResult(host);
        Activity selector = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        pickAll(selector);
        // The picker's result intent goes back to the host as its activity result, and the host
        // makes the team from it.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // Precondition: the signed-in account has no team before this call; otherwise the count
        // never equals one and waitFor times out.
        waitFor(() -> myTeams().size() == 1);
        return myTeams().get(0);
    }

    private static void pickAll(Activity selector) {
        // The first ListView in depth-first order is the picker's list.
        ListView list = find(selector.getWindow().getDecorView(), ListView.class);
        // Checks every row up to the adapter's count, not only the rows on screen.
        for (int i = 0; i < list.getCount(); i++) list.setItemChecked(i, true);
        // The first Button in depth-first order is taken as the confirm button.
        click(find(selector.getWindow().getDecorView(), android.widget.Button.class));
    }

    private static List<Team> myTeams() {
        // Blocking query of the signed-in account's teams in the IM service.
        return NIMClient.getService(TeamService.class).queryTeamListBlock();
    }

    /** A team of the signed-in account and the given accounts, made in the IM service; its id. */
    private static String createTeam(String name, String... members) {
        // Only the name is set; the members are the given IM ids, and the team is made by the
        // signed-in account.
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, members);
        NIMClient.getService(TeamService.class).createTeam(fields, ids);
        // Returns the first listed team with that name; if none is listed, the AssertionError
        // carries the name.
        for (Team t : myTeams()) if (name.equals(t.getName())) return t.getId();
        throw new AssertionError(name);
    }

    private static String addButton(Activity list, String phone) {
        View row = row(list, phone);
        // Null when no shown row holds the phone, so waitFor can keep polling until the row
        // appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_add)).getText().toString();
    }

    private static View row(Activity list, String phone) {
        TextView t = text(list, phone);
        // The row is taken as the grandparent of the text showing the phone, following the row
        // layout.
        return t == null ? null : (View) t.getParent().getParent();
    }

    // ---- host ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent waitStarted() {
        // A one-slot array lets the lambda keep the intent it pulled; each poll removes the intent
        // it reads, so each started screen is returned once, in start order.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap, past the app's guard against a second tap within half a second. */
    private static void click(View v) {
        try {
            // The guard's static last-tap time is zeroed through reflection, so every tap looks
            // like the first; a missing field fails the test.
            Field last = JinjinUtil.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Runs what the tap posted before returning.
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time; each pass moves the looper clock 100 ms, so delayed work
        // becomes due too. A condition already true returns without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView whose text holds the given text, or null. */
    private static TextView text(View view, String text) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Substring match, so the first shown TextView in depth-first order whose text contains
        // the text wins, for example the alias for its first two characters.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Unlike text(), visibility is ignored, and the root itself may match.
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The phone's address book: the rows the test gives it, as PhoneUtil asks for them. */
    public static class Phones extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; query reads it
         * on each call.
         */
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Two values are added per row, so the projection asked for must have exactly two
            // columns, number first and name second, or MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Uri, selection and order are ignored: every query gets all rows.
            for (String[] row : rows) cursor.addRow(new Object[]{row[0], row[1]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Two muted members tapped one after the other, before the first unmute is answered: both are unmuted and leave the list. */
    @Test
    public void unmuteTwoInTurn() throws ReflectiveOperationException {
        JsonObject a = user(), c = user(), d = user();
        signIn(a);
        // A makes a team with C and D, then mutes both through the IM service.
        String team = createTeam("合唱团", im(c), im(d));
        NIMClient.getService(TeamService.class).muteTeamMember(team, im(c), true);
        NIMClient.getService(TeamService.class).muteTeamMember(team, im(d), true);
        Activity manage = manage(team);
        // D's name showing means the manage screen has loaded its muted list.
        waitFor(() -> text(manage, Seed.nick(d)) != null);
        // The guard field is reset here rather than through click(), since click() idles the
        // looper and would let the first unmute be answered before the second tap.
        Field last = JinjinUtil.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        for (JsonObject u : new JsonObject[]{c, d}) {
            // Reset before each tap, with no looper idling between the two taps.
            last.setLong(null, 0);
            text(manage, Seed.nick(u)).performClick();
        }
        // The looper only runs after both taps; both must end unmuted and the muted list hidden.
        waitFor(() -> manage.findViewById(R.id.ll_team_manage_muted_members_layout).getVisibility() == View.GONE);
        assertTrue(NIMClient.getService(TeamService.class).queryMutedTeamMembers(team).isEmpty());
    }
}
