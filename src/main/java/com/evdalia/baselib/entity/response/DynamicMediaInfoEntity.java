/*
 * Describes one media item of a post by its type code, its URL and its order.
 */
package com.evdalia.baselib.entity.response;

/**
 * 动态 媒体 图片文件（视频、音频、图片）
 */
public class DynamicMediaInfoEntity {
	private int eType;        //资源类型  0 图  1 视频   4 音频

	private String vUrl;     //资源路径

	/**
	 * The order is a String, so "10" sorts before "2" unless it is parsed first.
	 */
	private String iSerialNo;     //资源顺序

	public int geteType() {
		return eType;
	}

	public void seteType(int eType) {
		this.eType = eType;
	}

	public String getvUrl() {
		return vUrl;
	}

	public void setvUrl(String vUrl) {
		this.vUrl = vUrl;
	}

	public String getiSerialNo() {
		return iSerialNo;
	}

	public void setiSerialNo(String iSerialNo) {
		this.iSerialNo = iSerialNo;
	}
}
