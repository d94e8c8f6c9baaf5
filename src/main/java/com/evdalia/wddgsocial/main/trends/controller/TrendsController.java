/*
 * Backs the trends list fragment. It posts list and shield requests built by the caller, and
 * builds and posts its own signed request for suggested labels. It also offers two linear searches
 * that map a trend id or a user id to a list position, returning -1 when nothing matches.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.view.fragment.TrendsFragment;

import java.util.List;

public class TrendsController {
    private TrendsFragment mTrendsFragment;

    public TrendsController(TrendsFragment mTrendsFragment) {
        this.mTrendsFragment = mTrendsFragment;
    }

    public void loadTrendsData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void doMakeShield(String url, String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    /**
     * Returns the index of the first non-null bean whose dyID equals dyId, or -1 for a null list
     * or no match; e.g. ids [5, 9, 9] with dyId 9 give 1.
     */
    public static int  findPositionByTrendsId(List<TrendsListBean> reflashdatas,int  dyId) {
        if(reflashdatas == null) {
            return -1;
        }
        for(int i=0;i<reflashdatas.size();i++) {
            TrendsListBean trendsListBean = reflashdatas.get(i);
            if(trendsListBean != null && trendsListBean.getDyID() == dyId ) {
                return i;
            }
        }
        return -1;
    }

    /**
     * myID is widened to long for the comparison; returns the first matching index, or -1 for a
     * null list or no match.
     */
    public int findIndex(List<Long> dyLikeList, int myID) {
        if(dyLikeList == null ) {
            return -1;
        }
        for (int i=0;i< dyLikeList.size();i++ ) {
            long userId = dyLikeList.get(i);
            if(userId == myID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends an empty JSON object as data, signed with the envelope's timestamp, to a fixed label
     * endpoint rather than a caller-supplied url.
     */
    public void loadTrendsLabelData(NetworkCallback networkCallback) {
        BaseParams basicParams = BaseParams.createBasicParams();
        String paramsString ="{}";
        basicParams.setData(paramsString);
        basicParams.setSign(JinjinUtil.getSign(basicParams.getTimeStamp(),paramsString));
        String params = JsonUtil.toJson(basicParams);
        String labelUrl="http://api.example/api/JJ_DynamicInfo/GetSuggestLabel";
        NetworkHelper.getInstance().postAsync(labelUrl,params,networkCallback);
    }
}
