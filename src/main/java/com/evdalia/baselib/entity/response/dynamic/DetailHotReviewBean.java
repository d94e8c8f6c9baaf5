/*
 * Serializable holder that pairs one review object with a list of reply objects and carries three
 * status values about them. It has no logic; its accessors store and return references exactly as
 * given. Each int starts at 0, the flag at false and both references at null until a setter runs.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.List;

public class DetailHotReviewBean implements Serializable {
    private int oneIfFriend;//被回复用户是否是好友（0 不是 1 是 2 自己）
    private int oneIfLike;//被评论用户是否喜欢被评论内容（0 和 1 是）
    /**
     * The field name is capitalised, but its accessors expose it as reviewreplyFlag, so tools
     * keyed on field names and tools keyed on accessors see different names.
     */
    private boolean ReviewreplyFlag;

    public List<ReviewsBean> getCpReviewreplyThreeDetails() {
        return cpReviewreplyThreeDetails;
    }

    public void setCpReviewreplyThreeDetails(List<ReviewsBean> cpReviewreplyThreeDetails) {
        this.cpReviewreplyThreeDetails = cpReviewreplyThreeDetails;
    }

    private List<ReviewsBean> cpReviewreplyThreeDetails;

    public boolean isReviewreplyFlag() {
        return ReviewreplyFlag;
    }

    public void setReviewreplyFlag(boolean reviewreplyFlag) {
        ReviewreplyFlag = reviewreplyFlag;
    }

    public DetailCpReviewBean getCpReview() {
        return cpReview;
    }

    public void setCpReview(DetailCpReviewBean cpReview) {
        this.cpReview = cpReview;
    }

    private DetailCpReviewBean cpReview;

    public DetailHotReviewBean() {
    }

    public int getOneIfLike() {
        return oneIfLike;
    }

    public void setOneIfLike(int oneIfLike) {
        this.oneIfLike = oneIfLike;
    }

    public int getOneIfFriend() {
        return oneIfFriend;
    }

    public void setOneIfFriend(int oneIfFriend) {
        this.oneIfFriend = oneIfFriend;
    }
}
