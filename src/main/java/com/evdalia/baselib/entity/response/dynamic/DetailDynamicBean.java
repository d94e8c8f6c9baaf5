/*
 * Groups what one detail view shows: the picture list, a DetailCpContentBean, a like flag, a hot
 * review list, user info and liker avatars. Each setter stores the reference it is given and each
 * getter returns it, so the lists are shared rather than copied, and every reference stays null
 * until set.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.util.List;

/**
 * @描述 动态详情图片以及视频
 */

public class DetailDynamicBean {

    /**
     * Not Serializable, unlike the CpContentpicture entries it lists.
     */
    private List<CpContentpicture> listPictures;//图片列表
    private DetailCpContentBean cpContent;//动态信息
    /**
     * A plain int, and nothing here limits it to 0 or 1.
     */
    private int like;//是否点赞 0 没有 1 有
    private List<DetailHotReviewBean> cpReviewHotList;//热门评价列表
    private DetailUserInfoBean userMessage;//用户信息
    private List<LikeUserBean> likeUserAvatar;//点赞用户头像

    public List<LikeUserBean> getLikeUserAvatar() {
        return likeUserAvatar;
    }

    public void setLikeUserAvatar(List<LikeUserBean> likeUserAvatar) {
        this.likeUserAvatar = likeUserAvatar;
    }

    public DetailUserInfoBean getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(DetailUserInfoBean userMessage) {
        this.userMessage = userMessage;
    }

    public List<DetailHotReviewBean> getCpReviewHotList() {
        return cpReviewHotList;
    }

    public void setCpReviewHotList(List<DetailHotReviewBean> cpReviewHotList) {
        this.cpReviewHotList = cpReviewHotList;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public DetailCpContentBean getCpContent() {
        return cpContent;
    }

    public void setCpContent(DetailCpContentBean cpContent) {
        this.cpContent = cpContent;
    }

    public List<CpContentpicture> getListPictures() {
        return listPictures;
    }

    public void setListPictures(List<CpContentpicture> listPictures) {
        this.listPictures = listPictures;
    }

}
