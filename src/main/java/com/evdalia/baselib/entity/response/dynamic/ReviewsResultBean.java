/*
 * Wraps one ReviewsPageBean with a time kept as an unparsed String; unlike the review beans above,
 * it does not implement Serializable.
 */
package com.evdalia.baselib.entity.response.dynamic;

public class ReviewsResultBean {
	private String time;
	private ReviewsPageBean resultPage;
	public ReviewsPageBean getResultPage() {
		return resultPage;
	}
	public void setResultPage(ReviewsPageBean resultPage) {
		this.resultPage = resultPage;
	}	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
