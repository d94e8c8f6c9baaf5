package com.evdalia.baselib.entity.response.dynamic;

import java.util.List;

/** One page of a dynamic's reviews, and how many there are in all. */
public class ReviewsPageBean {
    private List<DetailHotReviewBean> datas;
    private int total;

    public List<DetailHotReviewBean> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }
}
