/*
 * Serves the trend detail screen. It posts detail, comment, support, shield and delete requests
 * through the shared NetworkHelper, and builds the signed request envelopes for a like toggle and
 * for a comment or reply. Both builders fill a params object from the trend bean and from user
 * values kept in SpUtil, then serialize it to JSON. They place that string in a new BaseParams as
 * data and sign it with the envelope's timestamp.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailBottomBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailTopBean;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsCommentReplyParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsSupportParams;
import com.evdalia.wddgsocial.main.trends.view.activity.TrendsDetailActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrendsDetailController {
    private TrendsDetailActivity mTrendsDetailActivity;
    public TrendsDetailController(TrendsDetailActivity mTrendsDetailActivity) {
        this.mTrendsDetailActivity=mTrendsDetailActivity;
    }

    public void loadDetailTopData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void loadCommentListData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    /**
     * isPraise true sends type 2 (cancel) and false sends type 1 (like). userId is stored as a
     * long and narrowed to int, so values beyond int range wrap. The sign must come from the exact
     * JSON string set as data, which is why the same variable feeds both calls.
     */
    @NotNull
    public BaseParams getBaseParams(TrendsDetailTopBean trendsDetailTopBean, boolean isPraise) {
        TrendsSupportParams supportParams = new TrendsSupportParams();
        supportParams.setDyId(trendsDetailTopBean.getDyId());
        supportParams.setNeteaseId(SpUtil.getString("imId",""));
        supportParams.setType(isPraise ? 2:1);//操作类型,1.点赞,2.取消赞
        supportParams.setUserId((int) SpUtil.getLong("userId",0));
        supportParams.setUserName(SpUtil.getString("userNickName",""));
        supportParams.setUserAvatar(SpUtil.getString("userAvatar",""));
        String supportParams1 = JsonUtil.toJson(supportParams);
        BaseParams basicParams1 = BaseParams.createBasicParams();
        basicParams1.setData(supportParams1);
        basicParams1.setSign(JinjinUtil.getSign(basicParams1.getTimeStamp(), supportParams1 ));
        return basicParams1;
    }

    public void supportTrends(String url,String  params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    /**
     * Returns the index of the first non-null like entry whose userId equals myID, or -1. The list
     * must not be null, because size() is called on it without a check.
     */
    public int findIndexByUserId(List<TrendsDetailTopBean.DyLikeListBean> dyLikelistBeenLists, int myID) {
        for (int i=0;i<dyLikelistBeenLists.size();i++) {
            TrendsDetailTopBean.DyLikeListBean dyLikeListBean = dyLikelistBeenLists.get(i);
            if(dyLikeListBean != null && myID == dyLikeListBean.getUserId()) {
                return i;
            }
        }
        return  -1;
    }

    /**
     * For commentType 1 the parent is the trend itself: parentId is its dyId, parentNeteaseId is
     * its imId, parentUserId is 0 and the names are empty, and dyCommentListBeen and position are
     * ignored. For commentType 2 the parent fields come from the comment at position, so the list
     * must be non-null and position in range, or get throws. Any other type leaves the parent
     * fields unset here.
     */
    public BaseParams getBasicParams(TrendsDetailTopBean trendsDetailTopBean, List<TrendsDetailBottomBean.ResultListBean> dyCommentListBeen, int position, String data, int commentType) {
        TrendsCommentReplyParams commentReplyParams = new TrendsCommentReplyParams();
        commentReplyParams.setCommentType(commentType);//评论等级类型 1=1级评论 2=2级评论
        commentReplyParams.setContent(data);
        commentReplyParams.setDyId(trendsDetailTopBean.getDyId());
        // Coordinates are read as floats, with fallback defaults when none are stored, then sent
        // as decimal strings.
        commentReplyParams.setLat(String.valueOf(SpUtil.getFloat("latitude",31.35341f)));
        commentReplyParams.setLon(String.valueOf(SpUtil.getFloat("longitude",120.96689f)));
        commentReplyParams.setNeteaseId(SpUtil.getString("imId",""));
        if(commentType == 1){
            commentReplyParams.setParentContent("");
            commentReplyParams.setParentId(trendsDetailTopBean.getDyId());
            commentReplyParams.setParentNeteaseId(trendsDetailTopBean.getImId());
            commentReplyParams.setParentUserId(0);
            commentReplyParams.setParentUserName("");
        }else if(commentType == 2){
            TrendsDetailBottomBean.ResultListBean resultListBean = dyCommentListBeen.get(position);
            commentReplyParams.setParentContent(resultListBean.getContent());//被评论内容
            commentReplyParams.setParentId(resultListBean.getCommentId());//被评论id
            commentReplyParams.setParentNeteaseId(resultListBean.getNeteaseId());//被评论用户网易id
            commentReplyParams.setParentUserId(resultListBean.getUserId());//被评论用户id
            commentReplyParams.setParentUserName(resultListBean.getUserName());//被评论用户名称
        }
        commentReplyParams.setUserAvatar(SpUtil.getString("userAvatar",""));
        commentReplyParams.setUserId((int) SpUtil.getLong("userId",0));
        commentReplyParams.setUserName(SpUtil.getString("userNickName",""));
        commentReplyParams.setUserRoleType(SpUtil.getInt("bizType",1));
        commentReplyParams.setUserType(SpUtil.getInt("userType",0));
        String commentData = JsonUtil.toJson(commentReplyParams);
             // The sign pairs this envelope's timestamp with commentData, so changing data after
             // this point would leave the sign stale.
             BaseParams basicParams = BaseParams.createBasicParams();
             basicParams.setData(commentData);
             basicParams.setSign(JinjinUtil.getSign(basicParams.getTimeStamp(), commentData ));
        return basicParams;
    }

    public void submitCommentReply(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void doMakeShield(String url, String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void deleteComment(String url, String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }
}
