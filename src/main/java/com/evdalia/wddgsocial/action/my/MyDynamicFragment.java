/*
 * Configures a paged list screen on top of BaseListWithTimeFragment. It supplies the module name
 * "getDynamicModelSet", the method "userContents", and the request parameters, then flattens each
 * page result into the list. refresh(userId) stores the target user and the logged-in user before
 * reloading, so the parameters reflect them.
 */
package com.evdalia.wddgsocial.action.my;

import android.view.View;
import android.view.ViewGroup;

import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListWithTimeFragment;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicFragment extends BaseListWithTimeFragment {

    public BaseItemAdapter adapter;
    private long userId;
    private long loginUserId;

    /**
     * Stores the target user and re-reads the logged-in user ID. refreshParam is then called, so
     * the next request uses both.
     */
    public void refresh(long userId) {
        this.userId = userId;
        loginUserId= UserHelper.getInstance(getContext()).getUserId();
        refreshParam();
    }

    @Override
    protected int getViewId() {
        // These base-class flags are set before the layout ID is returned.
        isFlush = true;
        isHaveFY = true;
        isFirstLoad = true;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getDynamicModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public String setClientMethod() {
        return "userContents";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        adapter = new MyLookedAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // Parameter order is logged-in user first, then target user, both turned into strings.
        // Before refresh runs, both are "0".
        Object[] param = new Object[]{"" + loginUserId, "" + userId};
        return param;
    }

    @Override
    public List<Object> getDataList(Object result) {
        // Copies the page's items into a fresh List<Object>. A null or empty page yields an empty
        // list.
        PageBean pageBean = (PageBean) result;
        List<DynamicBean> list = pageBean.getDatas();
        List<Object> taskList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DynamicBean item : list) {
                taskList.add(item);
            }
        }
        return taskList;
    }
}
