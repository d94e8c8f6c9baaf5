/*
 * Integer constants for a message's read state: 0 means unread and 1 means read.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

/**
 * 消息状态枚举类
 */
public class AckMsgReminderId {
 public final static int UNREAD=0;//消息未读
 public final static int READ=1;//消息已读
}
