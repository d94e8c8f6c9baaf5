package com.evdalia.wddgsocial.action.dm;

import static com.evdalia.wddgsocial.action.OlderUser.await;
import static com.evdalia.wddgsocial.action.OlderUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.OlderUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The older version's friends: search, card, scanned QR codes (job O14), against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // JinjinApp is not built yet
public class OlderFriendsTest {

    @Test
    public void aUserFoundByPhoneIsAskedToBeAFriend() throws Exception {
        UserBean b = OlderUser.account("13730000002");
        UserBean a = signIn("13730000001");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((WdToolBar) search.findViewById(R.id.tb_nim_pp)).getSearchView().setQuery("13730000002", false);
        search.findViewById(R.id.fmt_search).performClick();
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        FriendInfoActivity card = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals(b.getUserinfo().getVusernickname(), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        Button add = card.findViewById(R.id.bt_add_friend);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        await(() -> "发送申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送好友请求", add.getText().toString());

        // The other user takes the request: they are friends.
        Map<String, String> accept = new HashMap<>();
        accept.put("userID", "" + b.getUserinfo().getIuserid());
        accept.put("friendID", "" + a.getUserinfo().getIuserid());
        accept.put("ifFlag", "true");
        assertTrue(DataServerManager.getInstance().getNetApi().handFriendApply(accept).toBlocking().first().isSuccess());
    }
}
