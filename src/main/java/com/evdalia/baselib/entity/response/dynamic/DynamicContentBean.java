/*
 * Serializable content record in which most values exist twice, once under an all-lowercase field
 * and once under a camel-case field, for example icontenttype and iContentType, id and ID, or
 * tcreatetime and tCreateTime. Each field has its own getter and setter, and no accessor reads or
 * writes its twin, so a consumer gets whichever copy was filled. A few values have only one form:
 * the cover type, picture title, cover and music URLs, view and reply counts, modify and create
 * ids, modify time, status flag and video attribute.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

public class DynamicContentBean implements Serializable {
	private int icontenttype;// 内容类型（0 图片 1 视频）
	private double dreleaselatitude;// 发表内容地址
	private int iconcovertype;//封面类型（0 横图 1 竖图）
	private String vpicturetitle;// 说说
	private String vreleaseexplain;//发布说说
	private int ipicturecount;//图片数量
	private String vconcoverurl;//封面
	private String vbgmusicurl;//背景音乐
	private String vcondetailurl;//内容详情
	private long ireleaseid;//商户ID
	private String vcontenturl;//内容
	private long id;//内容ID

	/**
	 * Plain int counters with no bounds check: a setter accepts negatives, and nothing increments
	 * them here.
	 */
	private int ilikecount;
	private int iviewcount;
	private int ireviewcount;
	private int ireplycount;
	/**
	 * Unlike the long ireleaseid, imodifyid and icreateid are int, so a value above
	 * Integer.MAX_VALUE cannot be stored without narrowing.
	 */
	private int imodifyid;

	/**
	 * Date fields are stored and returned by reference, so mutating the Date a getter returns also
	 * changes this bean.
	 */
	private Date tmodifytime;
	private Date tCreateTime;
	/**
	 * Twin of id above; setID and setId write different fields.
	 */
	private long ID;
	private int iContentType;
	private int iPictureCount;

	private int icreateid;
	private Date tcreatetime;
	/**
	 * Defaults to 0, so a record whose status was never set reads as normal.
	 */
	private int istatusflag;//状态标志（0 正常 1被删除）
	private double dReleaseLatitude;

	private String vConDetailUrl;
	private String vReleaseExplain;
	private double dReleaseLongitude;

	/**
	 * Longitude twin of dReleaseLongitude, declared apart from it. A coordinate that was never set
	 * stays 0.0, which cannot be told apart from a real zero.
	 */
	private double dreleaselongitude;

	public String getvConDetailUrl() {
		return vConDetailUrl;
	}

	public void setvConDetailUrl(String vConDetailUrl) {
		this.vConDetailUrl = vConDetailUrl;
	}

	public String getvReleaseExplain() {
		return vReleaseExplain;
	}

	public void setvReleaseExplain(String vReleaseExplain) {
		this.vReleaseExplain = vReleaseExplain;
	}

	public double getdReleaseLongitude() {
		return dReleaseLongitude;
	}

	public void setdReleaseLongitude(double dReleaseLongitude) {
		this.dReleaseLongitude = dReleaseLongitude;
	}

	/**
	 * Reads vVideoAttribute, which is declared further down; Java allows a method to use a field
	 * declared below it.
	 */
	public String getvVideoAttribute() {
		return vVideoAttribute;
	}

	public void setvVideoAttribute(String vVideoAttribute) {
		this.vVideoAttribute = vVideoAttribute;
	}

	public double getdReleaseLatitude() {
		return dReleaseLatitude;
	}

	public void setdReleaseLatitude(double dReleaseLatitude) {
		this.dReleaseLatitude = dReleaseLatitude;
	}

	private String vVideoAttribute;
	private int iReviewCount;
	/**
	 * Camel-case twin of ireviewcount. For example, setIreviewcount(3) leaves getiReviewCount() at
	 * 0.
	 */
	public int getiReviewCount() {
		return iReviewCount;
	}

	public void setiReviewCount(int iReviewCount) {
		this.iReviewCount = iReviewCount;
	}
	private int iLikeCount;

	public int getiLikeCount() {
		return iLikeCount;
	}

	public void setiLikeCount(int iLikeCount) {
		this.iLikeCount = iLikeCount;
	}
	private String vContentUrl;

	public String getvContentUrl() {
		return vContentUrl;
	}

	public void setvContentUrl(String vContentUrl) {
		this.vContentUrl = vContentUrl;
	}

	/**
	 * A long like ireleaseid, but getiReleaseID and getIreleaseid read separate fields.
	 */
	private long iReleaseID;

	public long getiReleaseID() {
		return iReleaseID;
	}

	public void setiReleaseID(long iReleaseID) {
		this.iReleaseID = iReleaseID;
	}

	/**
	 * Returns tCreateTime, whereas getTcreatetime further down returns the lowercase tcreatetime
	 * field.
	 */
	public Date gettCreateTime() {
		return tCreateTime;
	}

	public void settCreateTime(Date tCreateTime) {
		this.tCreateTime = tCreateTime;
	}

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public int getiContentType() {
		return iContentType;
	}

	public void setiContentType(int iContentType) {
		this.iContentType = iContentType;
	}

	public int getiPictureCount() {
		return iPictureCount;
	}

	public void setiPictureCount(int iPictureCount) {
		this.iPictureCount = iPictureCount;
	}


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIreleaseid() {
		return ireleaseid;
	}

	public void setIreleaseid(long ireleaseid) {
		this.ireleaseid = ireleaseid;
	}

	/**
	 * Example of the split: after only setiContentType(1), this still returns 0, which the field
	 * comment reads as picture even though the camel-case copy says video.
	 */
	public int getIcontenttype() {
		return icontenttype;
	}

	public void setIcontenttype(int icontenttype) {
		this.icontenttype = icontenttype;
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

	public int getIpicturecount() {
		return ipicturecount;
	}

	public void setIpicturecount(int ipicturecount) {
		this.ipicturecount = ipicturecount;
	}

	public String getVcontenturl() {
		return vcontenturl;
	}

	public void setVcontenturl(String vcontenturl) {
		this.vcontenturl = vcontenturl;
	}

	public String getVconcoverurl() {
		return vconcoverurl;
	}

	public void setVconcoverurl(String vconcoverurl) {
		this.vconcoverurl = vconcoverurl;
	}

	public int getIconcovertype() {
		return iconcovertype;
	}

	public void setIconcovertype(int iconcovertype) {
		this.iconcovertype = iconcovertype;
	}

	public String getVcondetailurl() {
		return vcondetailurl;
	}

	public void setVcondetailurl(String vcondetailurl) {
		this.vcondetailurl = vcondetailurl;
	}

	public String getVbgmusicurl() {
		return vbgmusicurl;
	}

	public void setVbgmusicurl(String vbgmusicurl) {
		this.vbgmusicurl = vbgmusicurl;
	}

	/**
	 * Returns the lowercase longitude; getdReleaseLongitude returns the other copy.
	 */
	public double getDreleaselongitude() {
		return dreleaselongitude;
	}

	public void setDreleaselongitude(double dreleaselongitude) {
		this.dreleaselongitude = dreleaselongitude;
	}

	public double getDreleaselatitude() {
		return dreleaselatitude;
	}

	public void setDreleaselatitude(double dreleaselatitude) {
		this.dreleaselatitude = dreleaselatitude;
	}

	public int getIlikecount() {
		return ilikecount;
	}

	public void setIlikecount(int ilikecount) {
		this.ilikecount = ilikecount;
	}

	public int getIviewcount() {
		return iviewcount;
	}

	public void setIviewcount(int iviewcount) {
		this.iviewcount = iviewcount;
	}

	public int getIreviewcount() {
		return ireviewcount;
	}

	public void setIreviewcount(int ireviewcount) {
		this.ireviewcount = ireviewcount;
	}

	public int getIreplycount() {
		return ireplycount;
	}

	public void setIreplycount(int ireplycount) {
		this.ireplycount = ireplycount;
	}



	public int getImodifyid() {
		return imodifyid;
	}

	public void setImodifyid(int imodifyid) {
		this.imodifyid = imodifyid;
	}

	public Date getTmodifytime() {
		return tmodifytime;
	}

	public void setTmodifytime(Date tmodifytime) {
		this.tmodifytime = tmodifytime;
	}

	public int getIcreateid() {
		return icreateid;
	}

	public void setIcreateid(int icreateid) {
		this.icreateid = icreateid;
	}

	public Date getTcreatetime() {
		return tcreatetime;
	}

	public void setTcreatetime(Date tcreatetime) {
		this.tcreatetime = tcreatetime;
	}

	public int getIstatusflag() {
		return istatusflag;
	}

	public void setIstatusflag(int istatusflag) {
		this.istatusflag = istatusflag;
	}
}
