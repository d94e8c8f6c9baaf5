/*
 * List fragment of places near a coordinate, with no keyword, where a tap marks one row as
 * selected instead of leaving the screen. The coordinates start from LocationHelper's current
 * location in getViewId and can be replaced through setKey. The selection is kept both in
 * selposition and in each bean's isSel flag, which LocationSearchNewAdapter draws.
 */
package com.evdalia.wddgsocial.action.location;

import android.view.View;
import android.view.ViewGroup;

import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseListFragment;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class locationMapFragment extends BaseListFragment {

    public BaseItemAdapter adapter;
    private String key = "";
    private String lng, lat;

    /**
     * Takes longitude first, then latitude, and stores both before refreshParam.
     */
    public void setKey(String lng, String lat) {
        this.lat = lat;
        this.lng = lng;
        refreshParam();
    }


    @Override
    protected int getViewId() {
        isFlush = true;
        isHaveFY = true;
        isFirstLoad = true;
        // Seeds the request with the stored current location before the base view setup runs.
        String slng = "" + LocationHelper.getInstance(getActivity()).getmLocation().getLongitude();
        String slat = "" + LocationHelper.getInstance(getActivity()).getmLocation().getLatitude();
        lng = slng;
        lat = slat;
        return super.getViewId();
    }

    @Override
    protected String setMoudleName() {
        return "getCommonModelSet";
    }

    @Override
    public void itemClick(ViewGroup parent, View itemView, int position) {
        selposition = position;
        // Exactly one bean ends with isSel 1, the tapped one, and all the others are reset to 0.
        for (int i = 0; i < modelList.size(); i++) {
            LocationBean locationBean = (LocationBean) modelList.get(i);
            if (i == position) {
                locationBean.setIsSel(1);
            } else {
                locationBean.setIsSel(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String setClientMethod() {
        return "nearbyContents";
    }

    @Override
    public BaseItemAdapter getAdapter() {
        adapter = new LocationSearchNewAdapter(listView, modelList);
        return adapter;
    }

    @Override
    public Object setParamsObject() {
        // The empty third element means no keyword filter; only the coordinates are sent.
        Object[] params = {lng, lat, ""};
        return params;
    }

    @Override
    public List<Object> getDataList(Object response) {
        PageBean pageBean = (PageBean) response;
        List<LocationBean> list = pageBean.getDatas();

        List<Object> taskList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (LocationBean item : list) {
                taskList.add(item);
            }
        }
        return taskList;
    }

    /**
     * Holds -1 until the first tap, then the index of the last tapped row.
     */
    public int selposition = -1;
}
