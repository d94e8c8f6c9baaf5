/*
 * Binds two experience records through ExpDetailAdapter and checks each row's text, using
 * resources inflated under a plain Application. A record's type chooses the title string, its time
 * is shown as given or replaced by def_string when null, and its gain shows with a plus sign.
 */
package com.evdalia.wddgsocial.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.model.bean.ExpDetailBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.ExpDetailAdapter;
import com.evdalia.wddgsocial.main.mine.view.holder.ExpDetailViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The experience history rows, inflated from the app's compiled resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // JinjinApp is not built yet
public class ExpDetailAdapterTest {

    @Test
    public void rowShowsTitleByTypeTimeAndGain() {
        Application app = RuntimeEnvironment.getApplication();
        List<ExpDetailBean.RecordListBean> records = new ArrayList<>();
        // Type 2 is titled with the support string, and 1 point of gain shows as "+1".
        records.add(record(2, 1, "2026-12-01 10:00:00"));
        // Type 9 with a null time checks both the invite title and the fallback time text.
        records.add(record(9, 20, null));
        ExpDetailAdapter adapter = new ExpDetailAdapter(app, records);

        // The FrameLayout only serves as a parent for inflation; view type 0 is passed for both
        // rows.
        ExpDetailViewHolder like = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(like, 0);
        assertEquals(app.getString(R.string.support), like.mTvItemTitle.getText().toString());
        assertEquals("2026-12-01 10:00:00", like.mTvItemTime.getText().toString());
        assertEquals("+1", like.mTvItemValue.getText().toString());

        ExpDetailViewHolder invite = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(invite, 1);
        assertEquals(app.getString(R.string.invite_new_user), invite.mTvItemTitle.getText().toString());
        assertEquals(app.getString(R.string.def_string), invite.mTvItemTime.getText().toString());
    }

    /**
     * Only type, gain and time are set, the three fields the rows show.
     */
    private static ExpDetailBean.RecordListBean record(int type, int exp, String time) {
        ExpDetailBean.RecordListBean bean = new ExpDetailBean.RecordListBean();
        bean.setType(type);
        bean.setExpNum(exp);
        bean.setCreateTm(time);
        return bean;
    }
}
