/*
 * Pages through the users who liked one content item, using hooks of BaseListWithTimeFragment.
 * refresh must be called first to store the content and viewer ids, and onStart then starts
 * loading through the base class. setMoudleName, setClientMethod and setParamsObject name the data
 * call and its arguments, and getDataList turns each returned page into rows that LikeListAdapter
 * shows. Tapping a row opens the viewer's own dynamics, another user's page, or the login screen.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.like;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListWithTimeFragment;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;

import java.util.ArrayList;
import java.util.List;

public class LikeListFragment extends BaseListWithTimeFragment {


    public BaseItemAdapter adapter;
    private String contentId;
    private String userId;

    public void refresh(String contentId, String userId) {
        this.contentId = contentId;
        this.userId = userId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so refreshParam is called again each time the fragment comes back
        // into view.
        refreshParam();
    }

    @Override
    protected int getViewId() {
        // The flags are set before delegating to the base class, so they already hold when it
        // returns the view id.
        isFlush = true;  //是否存在下拉刷新组件
        isHaveFY = true; //是否使用翻页
        isFirstLoad = false;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getDynamicModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View view, int position) {
        if (UserHelper.getInstance(activity).getUserBean() != null) {
            // The signed-in id is made into a string to compare with the row's string user id.
            if (("" + UserHelper.getInstance(activity).getUserId()).equals(((LikeUserBean) modelList.get(position)).getUserID())) {
                ARouter.getInstance()
                        .build("/app/userDynamic")
                        .withLong("userId", UserHelper.getInstance(activity).getUserId())
                        .navigation(getActivity());
            } else {
                ModuleRouteService.getUserName("" + (((LikeUserBean) modelList.get(position)).getUserID()), activity);
            }
        } else {
            ARouter.getInstance()
                    .build("/app/loginAction")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(activity);
        }

    }

    @Override
    public String setClientMethod() {
        return "likeMessage";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        return adapter = new LikeListAdapter(listView, modelList);
    }

    @Override
    public Object setParamsObject() {
        // The content id comes first, then the viewer id; both are null if refresh was never
        // called.
        Object[] param = new Object[]{
                contentId,
                userId,
        };
        return param;
    }

    @Override
    public List<Object> getDataList(Object model) {
        PageBean<LikeUserBean> pageBean = (PageBean<LikeUserBean>) model;
        List<LikeUserBean> list = pageBean.getDatas();
        List<Object> materiaList = new ArrayList<Object>();
        // A null or empty page yields an empty list, never null.
        if (list != null && list.size() > 0) {
            for (LikeUserBean materia : list) {
                materiaList.add(materia);
            }
        }
        return materiaList;
    }
}
