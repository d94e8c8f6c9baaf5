/*
 * Runs friend and group flows in Robolectric against the test backend and IM service. Each test
 * signs a phone in with OlderUser.signIn, builds the screen under test and clicks its views. It
 * then waits with OlderUser.await until answers coming from other threads reach the main looper.
 * Robolectric does not run a screen that another screen starts, so the test reads the started
 * intent and builds the next activity from it, one screen at a time. The tests use different phone
 * numbers, so the accounts they create on the shared backend stay apart.
 */
package com.evdalia.wddgsocial.action.dm;

import static com.evdalia.wddgsocial.action.OlderUser.await;
import static com.evdalia.wddgsocial.action.OlderUser.result;
import static com.evdalia.wddgsocial.action.OlderUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdalia.baselib.entity.request.chat.CreateGroupRequestBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberParam;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.mutimodel.chatmodel.ChatModelSet;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.OlderUser;
import com.evdalia.wddgsocial.action.dynamic.GroupAndFriendActivity;
import com.evdalia.wddgsocial.demo.team.TeamCreateHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older version's friends: search, card, scanned QR codes, against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OlderFriendsTest {

    @Test
    public void aUserFoundByPhoneIsAskedToBeAFriend() throws Exception {
        // b is only created on the backend. a is signed in afterwards because signIn makes the
        // phone it is given the app's current user, and a must be the one who searches.
        UserBean b = OlderUser.account("13730000002");
        UserBean a = signIn("13730000001");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((WdToolBar) search.findViewById(R.id.tb_nim_pp)).getSearchView().setQuery("13730000002", false);
        search.findViewById(R.id.fmt_search).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        // The card is built from the search screen's own intent, so it gets whatever extras the
        // search put there.
        FriendInfoActivity card = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals(b.getUserinfo().getVusernickname(), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        Button add = card.findViewById(R.id.bt_add_friend);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // Waiting on the toast ties the checks below to the server's answer, because the button's
        // label changes only after that answer.
        await(() -> "发送申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送好友请求", add.getText().toString());

        // The other user takes the request: they are friends, on the IM server too.
        Map<String, String> accept = new HashMap<>();
        // The acceptance is sent as b: userID is b, friendID is the requester a, and ifFlag true
        // accepts.
        accept.put("userID", "" + b.getUserinfo().getIuserid());
        accept.put("friendID", "" + a.getUserinfo().getIuserid());
        accept.put("ifFlag", "true");
        assertTrue(DataServerManager.getInstance().getNetApi().handFriendApply(accept).toBlocking().first().isSuccess());
        // isMyFriend is asked of the IM service, where a is signed in. This checks that the
        // friendship reached IM and not only the backend.
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(b.getNeteaseID()));
    }

    @Test
    public void aScannedGroupCodeJoinsTheGroup() throws Exception {
        UserBean owner = signIn("13730000003");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback write the team id back, which it could
        // not do to a captured local variable.
        String[] tid = new String[1];
        TeamCreateHelper.createAdvancedNewTeam("扫码群", context, new ArrayList<>(), "", new RequestCallbackWrapper<CreateTeamResult>() {
            @Override
            public void onResult(int code, CreateTeamResult result, Throwable e) {
                tid[0] = result.getTeam().getId();
            }
        }, "");
        // The team is created on IM asynchronously; tid[0] stays null until the callback runs.
        await(() -> tid[0] != null);
        CreateGroupRequestBean group = new CreateGroupRequestBean();
        // The backend group reuses the IM team id as its numeric group id, so the id string has to
        // parse as a long.
        group.setIgroupid(Long.parseLong(tid[0]));
        group.setIuserid(owner.getUserinfo().getIuserid());
        group.setVgroupname("扫码群");
        ChatModelSet groups = JinJinModelSet.getInstance().getChatModelSet();
        // result blocks until createGroup answers, so the group exists before its QR code is
        // requested.
        result(groups.createGroup(group));
        String code = result(groups.searchQRcode(tid[0]));

        // Signing in a second phone switches the app's user, so the join below is made by this
        // account and not by the owner.
        UserBean me = signIn("13730000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.rel_scan_zxing).performClick();
        await(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        // The scanner shows up in both the plain queue and the for-result queue. Draining the
        // plain one means the later peek sees only the join screen.
        shadowOf(add).getNextStartedActivity(); // the scanner, started for its result
        // The for-result intent is handed back with RESULT_OK and the group code under
        // qrcode_result, as if the camera had read it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("qrcode_result", code));
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        GroupAndFriendActivity join = Robolectric.buildActivity(GroupAndFriendActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        TextView name = join.findViewById(R.id.tv_name);
        // The name appears only once the group lookup has answered.
        await(() -> "扫码群".equals(name.getText().toString()));
        join.findViewById(R.id.tv_add).performClick();
        await(() -> shadowOf(join).peekNextStartedActivity() != null);
        assertEquals("directMakeGroup", shadowOf(join).getNextStartedActivity().getStringExtra("directMakeGroup"));
        GroupMemberParam members = new GroupMemberParam();
        members.setIgroupid(tid[0]);
        List<Long> ids = new ArrayList<>();
        // The members are read back from the backend and reduced to user ids, so the check does
        // not depend on their order.
        for (GroupMemberBean m : result(groups.listGroupMember(members))) ids.add(m.getiUserID());
        assertTrue(ids.contains(me.getUserinfo().getIuserid()));
    }

    @Test
    public void theContactSearchOpensFromItsRequestCodeStart() {
        signIn("13730000005");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // start with a request code launches for a result, which is why the intent is taken from
        // the for-result queue.
        SearchContactActivity.start(context, new SearchContactActivity.Option(), 7);
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class,
                shadowOf(context).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("选择群聊", ((TextView) search.findViewById(R.id.tv_more_label)).getText().toString());
    }
}
