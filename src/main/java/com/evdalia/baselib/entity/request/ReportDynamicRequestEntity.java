/*
 * Holds which user reports which thread, plus the reason text.
 */
package com.evdalia.baselib.entity.request;

public class ReportDynamicRequestEntity extends BaseRequestEntity{

	//iUserID - 举报用户ID
	//iUserThreadsID - 说说ID
	//vReason - 举报理由
	
	private long iUserID;
	private long iUserThreadsID;
	private String vReason;

	
	
	/**
	 * Takes the reporter first and the thread second. With default Gson a null vReason is left
	 * out, so (5, 12, null) yields only the keys iUserID 5 and iUserThreadsID 12.
	 */
	public ReportDynamicRequestEntity(long iUserID, long iUserThreadsID,
			String vReason) {
		super();
		this.iUserID = iUserID;
		this.iUserThreadsID = iUserThreadsID;
		this.vReason = vReason;
	}

	public long getiUserID() {
		return iUserID;
	}
	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}
	public long getiUserThreadsID() {
		return iUserThreadsID;
	}
	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}
	public String getvReason() {
		return vReason;
	}
	public void setvReason(String vReason) {
		this.vReason = vReason;
	}
	
	
	
}
