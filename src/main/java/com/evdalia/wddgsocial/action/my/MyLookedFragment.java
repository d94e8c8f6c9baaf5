/*
 * Lists posts made by one user through the base time-list fragment, which is told to use the
 * "getDynamicModelSet" model set and its "userContentsNew" method. The request arguments are the
 * logged-in user id and the viewed user id. Each returned page is unwrapped into the shared
 * modelList that MyLookedAdapter renders. refresh must be called before onStart so the ids are
 * already set when refreshParam runs.
 */
package com.evdalia.wddgsocial.action.my;

import android.view.View;
import android.view.ViewGroup;

import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListWithTimeFragment;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;

import java.util.ArrayList;
import java.util.List;

public class MyLookedFragment extends BaseListWithTimeFragment {
    private long userId;
    private long loginUserId;
    public BaseItemAdapter adapter;

    public MyLookedFragment() {
    }

    /**
     * Only stores the ids; setParamsObject reads them the next time the base builds a request.
     */
    public void refresh(long userId, long loginUserId) {
        this.userId = userId;
        this.loginUserId = loginUserId;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshParam();
    }

    /**
     * The flags are assigned here so they are set whenever the base asks for the layout.
     */
    @Override
    protected int getViewId() {
        isFlush = true;
        isHaveFY = true;
        isFirstLoad = false;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getDynamicModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View view, int position) {

    }

    @Override
    public String setClientMethod() {
        return "userContentsNew";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        // The adapter shares the base fragment's list view and modelList, so removing a row in the
        // adapter also changes the fragment's data.
        adapter = new MyLookedAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // Order matters: logged-in user first, viewed user second. If refresh was never called,
        // both are sent as "0".
        Object[] params = new Object[2];
        params[0] = loginUserId + "";
        params[1] = userId + "";
        return params;
    }

    @Override
    public List<Object> getDataList(Object modelAck) {
        PageBean pageBean = (PageBean) modelAck;
        List<MainDynamicBean> list = pageBean.getDatas();
        List<Object> tasklist = new ArrayList();
        if (list != null && list.size() > 0) {
            for (MainDynamicBean task : list) {
                tasklist.add(task);
            }
        }
        return tasklist;
    }
}
