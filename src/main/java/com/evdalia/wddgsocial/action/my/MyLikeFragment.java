/*
 * Lists the dynamics one user has liked, paged through BaseListWithTimeFragment and drawn by
 * MyLikeAdapter. The hooks return the module name, the client method name and a two-item argument
 * array, and getDataList unwraps each PageBean into rows. refresh must supply both IDs before
 * onStart, because setParamsObject reads them when the base class builds the request.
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

public class MyLikeFragment extends BaseListWithTimeFragment {

    public BaseItemAdapter adapter;
    private long userId;
    private long loginUserId;

    /**
     * userId is the user whose likes are listed and loginUserId is the viewer. Both stay 0 until
     * this is called.
     */
    public void refresh(long userId, long loginUserId) {
        this.userId = userId;
        this.loginUserId = loginUserId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the base class to refresh on every start, so returning to the screen reloads with
        // the IDs set by refresh.
        refreshParam();
    }

    @Override
    protected int getViewId() {
        // The base flags are set here because the base class reads them when it asks for the
        // layout.
        isFlush = true;
        isHaveFY = true;
        isFirstLoad=false;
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
        return "userLikeContentsNew";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        adapter = new MyLikeAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // The order is fixed: the viewer comes first, then the listed user, both as strings.
        // loginUserId 7 and userId 9 give {"7", "9"}.
        Object[] params = new Object[]{"" + loginUserId, userId + ""};
        return params;
    }

    @Override
    public List<Object> getDataList(Object response) {
        PageBean pageBean = (PageBean) response;
        // Every bean is copied as-is. A null or empty page yields an empty list, never null.
        List<MainDynamicBean> list = pageBean.getDatas();
        List<Object> taskList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (MainDynamicBean item : list) {
                taskList.add(item);
            }
        }
        return taskList;
    }

}
