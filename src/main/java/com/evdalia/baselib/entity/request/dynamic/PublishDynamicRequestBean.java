/*
 * Mutable holder for publishing a post. It carries release coordinates, an int content type, a
 * picture count and a list of picture strings, a release id, and String fields for cover type,
 * several URLs, a picture title, an explanation and video attributes. It is filled either through
 * the fourteen-argument constructor or field by field after the empty one, and its getters and
 * setters pass values through unchanged. No field is derived from another, and each is stored
 * exactly as given.
 */
package com.evdalia.baselib.entity.request.dynamic;

import java.util.List;

public class PublishDynamicRequestBean {
    private double dreleaselatitude;
    private double dreleaselongitude;
    /**
     * The cover type is held as a String, unlike the int content type, so it carries whatever text
     * the caller sets.
     */
    private String iconcovertype;
    private int icontenttype;
    /**
     * The picture count is kept apart from the pictures list, and nothing here keeps the two in
     * step. A caller who changes the list must also update the count, or the bean will report, for
     * example, 3 pictures while holding 2.
     */
    private int ipicturecount;
    private long ireleaseid;
    /**
     * The list is stored by reference, so a caller who later adds to it also changes this bean's
     * pictures.
     */
    private List<String> pictures;
    private String vbgmusicurl;
    private String vconcoverurl;
    private String vcondetailurl;
    private String vcontenturl;
    private String vpicturetitle;
    private String vreleaseexplain;
    private String vvideoattribute;

    public PublishDynamicRequestBean(){}

    /**
     * Parameters are positional and many share a type: two doubles, then a String, two ints, a
     * long, the list and seven Strings. Swapping two neighbours of the same type, such as
     * vconcoverurl and vcondetailurl, still compiles, so callers must follow this exact order.
     */
    public PublishDynamicRequestBean(double dreleaselatitude, double dreleaselongitude, String iconcovertype,
                                     int icontenttype, int ipicturecount, long ireleaseid, List<String> pictures,
                                     String vbgmusicurl, String vconcoverurl, String vcondetailurl, String vcontenturl,
                                     String vpicturetitle, String vreleaseexplain, String vvideoattribute){
        this.dreleaselatitude = dreleaselatitude;
        this.dreleaselongitude = dreleaselongitude;
        this.iconcovertype = iconcovertype;
        this.icontenttype = icontenttype;
        this.ipicturecount = ipicturecount;
        this.ireleaseid = ireleaseid;
        this.pictures = pictures;
        this.vbgmusicurl = vbgmusicurl;
        this.vconcoverurl = vconcoverurl;
        this.vcondetailurl = vcondetailurl;
        this.vcontenturl = vcontenturl;
        this.vpicturetitle = vpicturetitle;
        this.vreleaseexplain=vreleaseexplain;
        this.vvideoattribute=vvideoattribute;
    }

    public double getDreleaselatitude() {
        return dreleaselatitude;
    }

    public void setDreleaselatitude(double dreleaselatitude) {
        this.dreleaselatitude = dreleaselatitude;
    }

    public double getDreleaselongitude() {
        return dreleaselongitude;
    }

    public void setDreleaselongitude(double dreleaselongitude) {
        this.dreleaselongitude = dreleaselongitude;
    }

    public String getIconcovertype() {
        return iconcovertype;
    }

    public void setIconcovertype(String iconcovertype) {
        this.iconcovertype = iconcovertype;
    }

    public int getIcontenttype() {
        return icontenttype;
    }

    public void setIcontenttype(int icontenttype) {
        this.icontenttype = icontenttype;
    }

    public int getIpicturecount() {
        return ipicturecount;
    }

    public void setIpicturecount(int ipicturecount) {
        this.ipicturecount = ipicturecount;
    }

    public long getIreleaseid() {
        return ireleaseid;
    }

    public void setIreleaseid(long ireleaseid) {
        this.ireleaseid = ireleaseid;
    }

    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Replacing or nulling the list leaves ipicturecount untouched.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getVbgmusicurl() {
        return vbgmusicurl;
    }

    public void setVbgmusicurl(String vbgmusicurl) {
        this.vbgmusicurl = vbgmusicurl;
    }

    public String getVconcoverurl() {
        return vconcoverurl;
    }

    public void setVconcoverurl(String vconcoverurl) {
        this.vconcoverurl = vconcoverurl;
    }

    public String getVcondetailurl() {
        return vcondetailurl;
    }

    public void setVcondetailurl(String vcondetailurl) {
        this.vcondetailurl = vcondetailurl;
    }

    public String getVcontenturl() {
        return vcontenturl;
    }

    public void setVcontenturl(String vcontenturl) {
        this.vcontenturl = vcontenturl;
    }

    public String getVpicturetitle() {
        return vpicturetitle;
    }

    public void setVpicturetitle(String vpicturetitle) {
        this.vpicturetitle = vpicturetitle;
    }

    public String getVreleaseexplain() {
        return vreleaseexplain;
    }

    public void setVreleaseexplain(String vreleaseexplain) {
        this.vreleaseexplain = vreleaseexplain;
    }

    public String getVvideoattribute() {
        return vvideoattribute;
    }

    public void setVvideoattribute(String vvideoattribute) {
        this.vvideoattribute = vvideoattribute;
    }
}
