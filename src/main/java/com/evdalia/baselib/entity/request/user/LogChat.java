/*
 * Holds one chat log entry's sender ID, sender nickname, receiver ID and chat type as plain
 * fields, with no checks in any setter.
 */
package com.evdalia.baselib.entity.request.user;

public class LogChat {
	private long sendid;     //是 long 发送人用户Id
	private String sendname;     //是 String 发送人昵称
	/**
	 * Nothing here keeps revid and type consistent with each other, so a caller must set both.
	 */
	private long revid;      //是 long 接受者ID；0时代表群组
	private int type;  //是 int 0:群组；1:个人

	public long getSendid() {
		return sendid;
	}

	public void setSendid(long sendid) {
		this.sendid = sendid;
	}

	public String getSendname() {
		return sendname;
	}

	public void setSendname(String sendname) {
		this.sendname = sendname;
	}

	public long getRevid() {
		return revid;
	}

	public void setRevid(long revid) {
		this.revid = revid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
