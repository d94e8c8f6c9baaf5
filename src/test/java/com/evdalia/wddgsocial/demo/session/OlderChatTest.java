/*
 * Drives the older chat screens under Robolectric with the IM client and the OlderUser sign-in
 * helpers. Tests switch accounts by signing in again: they send as one user, then sign in as the
 * receiver before opening the chat to read. chatScreen starts the chat the way
 * SessionHelper.startP2PSession does, taking the started intent from a plain activity, and chat
 * returns its message fragment's view. The tests cover text and person-card messages, a custom
 * like message, a group's member and all-member mutes, and groups made from the chat's add button.
 * For those groups they check that the name joins both nicknames.
 */
package com.evdalia.wddgsocial.demo.session;

import static com.evdalia.wddgsocial.action.OlderUser.await;
import static com.evdalia.wddgsocial.action.OlderUser.result;
import static com.evdalia.wddgsocial.action.OlderUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.baselib.entity.request.user.UserInfoRequestBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.OlderUser;
import com.evdalia.wddgsocial.action.dm.FriendInfoActivity;
import com.evdalia.wddgsocial.demo.session.activity.NewP2PMessageActivity;
import com.evdalia.wddgsocial.demo.session.extension.LikeOneAttachment;
import com.evdalia.wddgsocial.demo.team.TeamCreateHelper;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberAdviceActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The older version's 1:1 chat and a group's mutes over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderChatTest {

    @Test
    public void textAndPersonCardReachTheOtherAccount() throws Exception {
        // a signs in last, so the text and card below are sent from a to b.
        UserBean b = signIn("13720000002");
        UserBean a = signIn("13720000001");
        // Child 1 of the message panel is the input bar: child 0 takes the text, child 1 sends it,
        // child 2 sends a person card.
        ViewGroup bar = (ViewGroup) chat(b).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("你好");
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();

        // Back as b, so chat(a) shows what b received from a.
        signIn("13720000002");
        ListView list = (ListView) chat(a).getChildAt(0);
        // Two rows, the text and then the card, in the order they were sent.
        assertEquals(2, list.getAdapter().getCount());
        // endsWith, because the row puts the sender before the text.
        assertTrue(((TextView) list.getAdapter().getView(0, null, list)).getText().toString().endsWith(": 你好"));
        ViewGroup card = (ViewGroup) list.getAdapter().getView(1, null, list);
        // The card shows the sender's name, then the card label with the user number (not a reply).
        assertEquals(a.getUserinfo().getVusernickname(), ((TextView) card.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("Person card：" + a.getUserinfo().getIuserno(), ((TextView) card.findViewById(R.id.tv_two)).getText().toString());
        // Tapping the card starts FriendInfoActivity, with the user number as the long extra "id".
        card.performClick();
        Intent friend = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals(a.getUserinfo().getIuserno(), friend.getLongExtra("id", 0));
        TextView name = Robolectric.buildActivity(FriendInfoActivity.class, friend).setup().get().findViewById(R.id.tv_name);
        // The friend's name loads asynchronously, so it is awaited rather than read at once.
        await(() -> a.getUserinfo().getVusernickname().equals(name.getText().toString()));
    }

    /** A like notification (sent in the liker's name, as the server does) shows in the receiver's chat as a like. */
    @Test
    public void aLikeNotificationShowsAsALike() throws Exception {
        UserBean a = signIn("13720000007");
        UserBean b = signIn("13720000008");
        chat(a); // the receiver's older chat registers its message kinds
        signIn("13720000007");
        LikeOneAttachment like = new LikeOneAttachment();
        // The like's ids are strings, so the numbers are concatenated onto "".
        like.setDoLikeID("" + a.getUserinfo().getIuserid());
        like.setDolikenickname(a.getUserinfo().getVusernickname());
        like.setContentID("1");
        like.setExplain("晚霞");
        like.setReviewID("0");
        like.setReviewtext("");
        // Sent from a's account toward b's IM id; the false argument marks it as a first send
        // rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(b.getNeteaseID(), SessionTypeEnum.P2P, "赞", like), false);

        // Read as b, the receiver.
        signIn("13720000008");
        ListView list = (ListView) chat(a).getChildAt(0);
        // Only the like is in this conversation.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("\"" + a.getUserinfo().getVusernickname() + "\"赞了你的动态#晚霞#",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_one)).getText().toString());
    }

    @Test
    public void groupMuteScreenUnmutesAMemberAndMutesAll() throws Exception {
        String b = OlderUser.account("13720000004").getNeteaseID();
        // The group is created while 003 is signed in, with b as its one invited member.
        signIn("13720000003");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Filled by the creation callback; await polls until it is set.
        String[] tid = new String[1];
        TeamCreateHelper.createAdvancedNewTeam("群", context, Collections.singletonList(b), "", new RequestCallbackWrapper<CreateTeamResult>() {
            @Override
            public void onResult(int code, CreateTeamResult result, Throwable e) {
                tid[0] = result.getTeam().getId();
            }
        }, "");
        await(() -> tid[0] != null);
        TeamService teams = NIMClient.getService(TeamService.class);
        // b is muted straight through the service, so the mute screen has one muted member to
        // list.
        teams.muteTeamMember(tid[0], b, true);

        AdvancedTeamMemberAdviceActivity.startActivity(context, tid[0]);
        // startActivity only records the intent on the context; the screen is built from that
        // recorded intent.
        AdvancedTeamMemberAdviceActivity mute = Robolectric.buildActivity(AdvancedTeamMemberAdviceActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        RecyclerView members = mute.findViewById(R.id.rcv_container);
        // Rows load asynchronously; the one row is b.
        await(() -> members.getChildCount() == 1);
        ((ViewGroup) members.getChildAt(0)).getChildAt(1).performClick();
        await(() -> "取消禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(teams.queryMutedTeamMembers(tid[0]).isEmpty());
        // With no muted members left, the member-advice panel is hidden.
        assertEquals(View.GONE, mute.findViewById(R.id.ll_team_member_advice).getVisibility());

        // Toggles the mute of the whole group.
        mute.findViewById(R.id.tb_advice).performClick();
        await(() -> "群体禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(teams.queryTeamBlock(tid[0]).isAllMute());
        mute.onBackPressed();
        // Going back sets a result whose EXTRA_DATA is true after the changes made here.
        assertTrue(shadowOf(mute).getResultIntent().getBooleanExtra(AdvancedTeamMemberAdviceActivity.EXTRA_DATA, false));
    }

    /** A friend made on the older friend screens is picked in the chat's group maker; neither has an avatar picture. */
    @Test
    public void aGroupFromTheChatIsNamedByTheNicknames() throws Exception {
        UserBean b = OlderUser.account("13720000006");
        UserBean a = signIn("13720000005");
        // result waits on the friend call, so both users are friends on the server before the list
        // refresh.
        result(JinJinModelSet.getInstance().getUserModelSet().directMakeFriend("" + a.getUserinfo().getIuserid(), "" + b.getUserinfo().getIuserid()));
        UserConvertCenter.getInstance().refreshFriendList(); // as GroupAndFriendActivity does
        // The refresh is asynchronous; the picker can list b only once b counts as a friend.
        await(() -> UserConvertCenter.getInstance().getIsFriendByNimId(b.getNeteaseID()));
        NewP2PMessageActivity chat = chatScreen(b);
        ((WdToolBar) chat.findViewById(R.id.tb_nim_pp)).getBtAdd().performClick();
        // The add button starts the contact picker for a result; the picker is built here from
        // that intent.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick(); // OK: the chat's friend is picked
        // Passing the picker's result back to the chat makes the group, after which the chat
        // finishes.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(chat::isFinishing);
        // The creator's nickname comes first, joined to the friend's by a comma.
        assertEquals(a.getUserinfo().getVusernickname() + "," + b.getUserinfo().getVusernickname(),
                NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getName());
    }

    /** Opens the older chat with the user as SessionHelper does; its message panel. */
    private static ViewGroup chat(UserBean with) {
        // The fragment's root view: child 0 is the message list, child 1 the input bar.
        return (ViewGroup) chatScreen(with).getSupportFragmentManager().findFragmentById(R.id.message_fragment_container).getView();
    }

    private static NewP2PMessageActivity chatScreen(UserBean with) {
        // A plain activity serves only as the context whose started intent is captured.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startP2PSession(context, with.getNeteaseID());
        return Robolectric.buildActivity(NewP2PMessageActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
    }

    /** The friend's avatar picture is gone from the server: the group is made without a combined avatar. */
    @Test
    public void aGroupIsMadeWhenAMembersAvatarFailsToLoad() throws Exception {
        UserBean b = signIn("13729000002");
        UserInfoRequestBean avatar = new UserInfoRequestBean();
        avatar.setIuserid(b.getUserinfo().getIuserid());
        // The test expects an avatar at this address to fail to load.
        avatar.setVuseravatar("http://images.example/gone.jpg");
        result(JinJinModelSet.getInstance().getUserModelSet().updateUserInfo(avatar));
        UserBean a = signIn("13729000001");
        result(JinJinModelSet.getInstance().getUserModelSet().directMakeFriend("" + a.getUserinfo().getIuserid(), "" + b.getUserinfo().getIuserid()));
        UserConvertCenter.getInstance().refreshFriendList();
        await(() -> UserConvertCenter.getInstance().getIsFriendByNimId(b.getNeteaseID()));
        NewP2PMessageActivity chat = chatScreen(b);
        ((WdToolBar) chat.findViewById(R.id.tb_nim_pp)).getBtAdd().performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(chat::isFinishing);
        // The group still gets the joined nicknames even though b's avatar did not load.
        assertEquals(a.getUserinfo().getVusernickname() + "," + b.getUserinfo().getVusernickname(),
                NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getName());
    }
}
