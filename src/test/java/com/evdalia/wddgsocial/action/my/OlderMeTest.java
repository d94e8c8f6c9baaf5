/*
 * Exercises the profile screens with a signed-in user. Each test signs in its own phone and builds
 * the screen. Where one screen starts another, it builds the next from the recorded intent and
 * hands any result back with receiveResult. Posts and likes are made directly through NetApi and
 * the dynamic model set, so only the listing screens are under test. Several checks read the value
 * back from the backend as well as from the screen, so a value that shows but is not saved fails.
 */
package com.evdalia.wddgsocial.action.my;

import static com.evdalia.wddgsocial.action.OlderUser.await;
import static com.evdalia.wddgsocial.action.OlderUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.request.base.DataBean;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.PublishDynamicRequestBean;
import com.evdalia.baselib.entity.response.user.ExpRankBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.OlderUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The older version's "me" screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderMeTest {

    @Test
    public void editingTheNicknameShowsAndStoresTheNewValue() throws Exception {
        // The user id is kept for the backend lookup after saving.
        long id = signIn("13710000001").getUserinfo().getIuserid();
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_nick_name).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit)).setText("  新名字 ");
        editor.findViewById(R.id.rl_right).performClick();
        // The editor's result is handed to the info screen's original request, which updates the
        // name shown.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("新名字", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // Saving sends the profile to the server, and the screen finishes only once the server has
        // answered.
        info.findViewById(R.id.tv_save).performClick();
        await(info::isFinishing);
        // UserHelper's local copy of the user has to carry the new nickname too, not only the
        // server.
        assertEquals("新名字", UserHelper.getInstance(RuntimeEnvironment.getApplication()).getUserBean().getUserinfo().getVusernickname());
        Map<String, String> query = new HashMap<>();
        query.put("MyselfuserID", "" + id);
        query.put("userID", "" + id);
        NetApi api = DataServerManager.getInstance().getNetApi();
        assertEquals("新名字", api.searchUserInfo(query).toBlocking().first().getResult().getUsUserinfo().getVusernickname());
    }

    @Test
    public void meScreenOpensAndItsEditEntryOpensMyInfo() {
        signIn("13710000009");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.ll_edit).performClick();
        assertEquals(MeInfoActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void experienceScreensShowTheBackendsFigures() throws Exception {
        long id = signIn("13710000002").getUserinfo().getIuserid();
        // The rank is fetched from the backend first, so the screen check does not hard-code a
        // position; the screen shows it followed by 名.
        ExpRankBean rank = DataServerManager.getInstance().getNetApi()
                .selectUserExpAndRanking(Collections.singletonMap("userId", "" + id)).toBlocking().first().getResult();
        MyExpxActicity exp = Robolectric.buildActivity(MyExpxActicity.class).setup().get();
        TextView position = exp.findViewById(R.id.tv_position);
        await(() -> position.getText().toString().equals(rank.getRanking() + "名"));
        // The new user has 5 experience points, matching the single +5 daily-login entry in the
        // list below.
        assertEquals("我的经验值：5", ((TextView) exp.findViewById(R.id.tv_exp)).getText().toString());

        exp.findViewById(R.id.rl_right).performClick();
        ExpInfoActivity info = Robolectric.buildActivity(ExpInfoActivity.class, shadowOf(exp).getNextStartedActivity()).setup().get();
        RecyclerView list = info.findViewById(R.id.refresh_list);
        // A fresh user's history has a single entry, so the list settles at one row.
        await(() -> list.getChildCount() == 1);
        assertEquals("每日登录", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("+5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_exp)).getText().toString());
    }

    @Test
    public void aReferrerIsTakenOnceThenTheBackendRefusesAnother() throws Exception {
        // Both accounts exist only on the backend. The referee screen takes the user number, not
        // the user id.
        UserBean inviter = OlderUser.account("13710000003");
        long other = OlderUser.account("13710000004").getUserinfo().getIuserno();
        signIn("13710000005");
        MyRefereeActivity referee = refer(inviter.getUserinfo().getIuserno());
        // The first referrer is accepted, and the screen closes.
        await(referee::isFinishing);
        referee = refer(other);
        // A second referrer is refused with a toast, and the screen stays open.
        await(() -> "已填写过邀请人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(referee.isFinishing());

        // Signing in as the inviter lets the invite screen count the one referral made above.
        signIn("13710000003");
        InvitingUsersActivity invite = Robolectric.buildActivity(InvitingUsersActivity.class,
                new Intent().putExtra("bean", inviter.getUserinfo())).setup().get();
        TextView count = invite.findViewById(R.id.tv_count);
        // Both counts are 1 because the only referral was made in this run.
        await(() -> count.getText().toString().equals("Invited 1 users in total, 1 today"));
    }

    @Test
    public void myDynamicsAndLikesListWhatIPostedAndLiked() throws Exception {
        // The other account posts before the sign-in, so the liked post has a different author
        // than mine.
        long liked = post(OlderUser.account("13710000006"), "别人的花");
        UserBean me = signIn("13710000007");
        post(me, "我的山");
        like(me, liked);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class).putExtra("userId", me.getUserinfo().getIuserid());
        RecyclerView posted = Robolectric.buildActivity(MyDynamicActivity.class, mine).setup().get().findViewById(R.id.refresh_list);
        await(() -> posted.getChildCount() == 1);
        assertEquals("我的山", ((TextView) posted.getChildAt(0).findViewById(R.id.content)).getText().toString());
        RecyclerView liking = myLikes(me);
        assertEquals("别人的花", ((TextView) liking.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void myOwnLikedDynamicHasNoMessageButton() throws Exception {
        UserBean me = signIn("13710000031");
        like(me, post(me, "我自己的湖"));

        RecyclerView liking = myLikes(me);
        assertEquals("我自己的湖", ((TextView) liking.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertFalse(liking.getChildAt(0).findViewById(R.id.bt_msg).isShown()); // no chat with oneself
    }

    @Test
    public void myLikesShowTheStraightDistanceToADynamic() throws Exception {
        UserBean author = OlderUser.account("13710000032");
        UserBean me = signIn("13710000033");
        MyLocationBean here = LocationHelper.getInstance(RuntimeEnvironment.getApplication()).getmLocation();
        // 950.8 m east and 1112 m north: 1463 m apart, not 2062.8
        like(me, post(author, "东北边的桥", here.getLongitude() + 0.01, here.getLatitude() + 0.01));

        RecyclerView liking = myLikes(me);
        // The 1463 m distance appears as 1.5km, one decimal in kilometres.
        assertEquals("1.5km", ((TextView) liking.getChildAt(0).findViewById(R.id.distance)).getText().toString());
    }

    @Test
    public void myQrCardHoldsMyCode() throws Exception {
        UserBean me = signIn("13710000008");
        MyZxingActivity card = Robolectric.buildActivity(MyZxingActivity.class, new Intent().putExtra("bean", me.getUserinfo())).setup().get();
        assertEquals(me.getUserinfo().getVusernickname(), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        ImageView qr = card.findViewById(R.id.iv_alert);
        // the stand-in's QR picture (240px), not the 48px placeholder; scanning it gives its address
        await(() -> qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() == 240);
        String scanned = OlderUser.result(JinJinModelSet.getInstance().getUserModelSet().decryptString(me.getUserinfo().getVqrcode()));
        // Decrypting the stored QR value gives P followed by the user id; a user id of 42 would
        // give P42.
        assertEquals("P" + me.getUserinfo().getIuserid(), scanned);
    }

    /** A text dynamic the user posts (Content/publishContent); its id. */
    private static long post(UserBean as, String text) {
        // The post is placed at longitude 0, latitude 0.
        return post(as, text, 0, 0);
    }

    private static long post(UserBean as, String text, double longitude, double latitude) {
        PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
        bean.setIreleaseid(as.getUserinfo().getIuserid());
        bean.setVreleaseexplain(text);
        bean.setIcontenttype(1);
        bean.setDreleaselongitude(longitude);
        bean.setDreleaselatitude(latitude);
        @SuppressWarnings("unchecked")
        DataBean<PublishDynamicRequestBean> body = JinJinModelSet.getInstance().getDynamicModelSet().addSign(bean, "publishContent");
        // The server answers with the new post's id as a string, which is parsed to a long.
        return Long.parseLong(DataServerManager.getInstance().getNetApi().publishContent(body).toBlocking().first().getResult());
    }

    private static void like(UserBean me, long content) throws InterruptedException {
        CpLikeRequestBean like = new CpLikeRequestBean();
        like.setIlikeuserid(me.getUserinfo().getIuserid());
        like.setIliketype(1);
        like.setIlikedcontentid(content);
        // The like's answer arrives on the main looper, so result spins the looper until it comes.
        OlderUser.result(JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(like));
    }

    /** The my-likes screen, once it lists one dynamic. */
    private static RecyclerView myLikes(UserBean me) throws Exception {
        Intent likes = new Intent(RuntimeEnvironment.getApplication(), MyLikeDynamicActivity.class).putExtra("userId", me.getUserinfo().getIuserid());
        RecyclerView liking = Robolectric.buildActivity(MyLikeDynamicActivity.class, likes).setup().get().findViewById(R.id.refresh_list);
        // The caller reads the first row, so the method returns only once the list shows exactly
        // one.
        await(() -> liking.getChildCount() == 1);
        return liking;
    }

    /** Types the number into MyRefereeActivity, saves and confirms. */
    private static MyRefereeActivity refer(long userNo) throws Exception {
        MyRefereeActivity referee = Robolectric.buildActivity(MyRefereeActivity.class).setup().get();
        ((EditText) referee.findViewById(R.id.et_referee)).setText("" + userNo);
        referee.findViewById(R.id.toolbar_righttext).performClick();
        // Matching the message's ending, and not just the presence of a dialog, ties the wait to
        // this confirmation.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("为你的推荐人？"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // reset clears the latest dialog, so the next refer call cannot match this one while it
        // waits.
        ShadowAlertDialog.reset();
        return referee;
    }
}
