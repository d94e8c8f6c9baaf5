/*
 * Plain data holder for one experience record: an ID, an experience amount, a type code, the
 * owning user ID and a creation time, each with a getter and setter and no other logic.
 */
package com.evdalia.baselib.entity.response.user;

import java.util.Date;

public class ExpInfoBean
{
	private long ID;
	private int iExp;
	private int iType;
	private long iUserID;
	/**
	 * tCreateTime is null until set.
	 */
	private Date tCreateTime;

	public Date gettCreateTime()
	{
		return tCreateTime;
	}

	public void settCreateTime(Date tCreateTime)
	{
		this.tCreateTime = tCreateTime;
	}

	public long getiUserID()
	{
		return iUserID;
	}

	public void setiUserID(long iUserID)
	{
		this.iUserID = iUserID;
	}

	public int getiExp()
	{
		return iExp;
	}

	public void setiExp(int iExp)
	{
		this.iExp = iExp;
	}

	public long getID()
	{
		return ID;
	}

	public void setID(long ID)
	{
		this.ID = ID;
	}

	public int getiType()
	{
		return iType;
	}

	public void setiType(int iType)
	{
		this.iType = iType;
	}


}
