/*
 * Pages a user's experience history into a list through BaseListWithTimeFragment. The hooks return
 * the module name, the client method name and the request arguments, and getDataList unwraps each
 * PageBean response into rows for MyExpInfoAdapter. refresh must set the user ID before the list
 * loads, because setParamsObject reads it.
 */
package com.evdalia.wddgsocial.action.my;

import android.view.View;
import android.view.ViewGroup;

import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListWithTimeFragment;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.user.ExpInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MyExpInfoFragment extends BaseListWithTimeFragment {

    public BaseItemAdapter adapter;
    private long userId;


    /**
     * Only stores the ID and does not reload by itself. Until it is called, userId stays 0.
     */
    public void refresh(long userId) {
        this.userId = userId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the base class to refresh each time the fragment starts. Any refresh call made
        // before that point is therefore already in the request.
        refreshParam();
    }

    @Override
    protected int getViewId() {
        // The base flags are set here because the base class reads them when it asks for the
        // layout.
        isFlush = true;
        isHaveFY = true;
        isFirstLoad = false;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getUserModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public String setClientMethod() {
        return "experienceDetail";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        adapter = new MyExpInfoAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // The single argument is the user ID as a string, so userId 42 gives {"42"}.
        Object[] params = new Object[]{"" + userId};
        return params;
    }

    @Override
    public List<Object> getDataList(Object response) {
        // The beans are copied one by one into a List<Object>, the element type the base adapter
        // takes. A null or empty page yields an empty list rather than null.
        PageBean pageBean = (PageBean) response;
        List<ExpInfoBean> list = pageBean.getDatas();
        List<Object> taskList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ExpInfoBean item : list) {
                taskList.add(item);
            }
        }
        return taskList;
    }

}
