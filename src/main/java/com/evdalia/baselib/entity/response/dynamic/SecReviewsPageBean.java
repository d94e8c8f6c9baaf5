package com.evdalia.baselib.entity.response.dynamic;

import java.util.List;

/** One page of the replies to a review, and how many there are in all. */
public class SecReviewsPageBean {
    private List<ReviewsBean> datas;
    private int total;

    public List<ReviewsBean> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }
}
