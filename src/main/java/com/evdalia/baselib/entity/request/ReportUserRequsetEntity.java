/*
 * Holds a user report. It has no accessors, so its values reach JSON only through Gson's
 * reflection over the fields, as RequestEntity.toJson does.
 */
package com.evdalia.baselib.entity.request;

public class ReportUserRequsetEntity extends BaseRequestEntity{

	private long iUserID;
	private long iBeReportedID;
	private String vReason;
	private int eType;

	public ReportUserRequsetEntity(long iUserID, long iBeReportedID,
			String vReason) {
		super();
		this.iUserID = iUserID;
		this.iBeReportedID = iBeReportedID;
		this.vReason = vReason;
		// eType is not a parameter; every instance gets 1.
		this.eType = 1;
	}
	
	
}
