/*
 * Mutable holder for a review request: content id, user id and review text, plus an optional
 * latitude and longitude. Three constructors build an empty bean, a bean without a location, or a
 * bean with one.
 */
package com.evdalia.baselib.entity.request.dynamic;

public class CpReviewsRequestBean {

    private long icontentid;
    private long iuserid;
    private String vreviewtext;
    private double dreviewlatitude; //定位纬度
    private double dreviewlongitude; //定位经度

    public CpReviewsRequestBean() {
    }

    /**
     * The coordinates keep their default 0.0 here. Nothing in the bean then tells a missing
     * location apart from the point 0.0, 0.0.
     */
    public CpReviewsRequestBean(long icontentid, long iuserid, String vreviewtext){
        this.icontentid = icontentid;
        this.iuserid = iuserid;
        this.vreviewtext = vreviewtext;
    }

    /**
     * Latitude comes before longitude. Both are doubles, so passing them swapped compiles and
     * stores the wrong values without error.
     */
    public CpReviewsRequestBean(long icontentid, long iuserid, String vreviewtext, double dreviewlatitude, double dreviewlongitude){
        this.icontentid = icontentid;
        this.iuserid = iuserid;
        this.vreviewtext = vreviewtext;
        this.dreviewlatitude = dreviewlatitude;
        this.dreviewlongitude = dreviewlongitude;
    }

    public double getDreviewlatitude() {
        return dreviewlatitude;
    }

    public void setDreviewlatitude(double dreviewlatitude) {
        this.dreviewlatitude = dreviewlatitude;
    }

    public double getDreviewlongitude() {
        return dreviewlongitude;
    }

    public void setDreviewlongitude(double dreviewlongitude) {
        this.dreviewlongitude = dreviewlongitude;
    }

    public long getIcontentid() {
        return icontentid;
    }

    public void setIcontentid(long icontentid) {
        this.icontentid = icontentid;
    }

    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public String getVreviewtext() {
        return vreviewtext;
    }

    public void setVreviewtext(String vreviewtext) {
        this.vreviewtext = vreviewtext;
    }
}
