package com.evdalia.wddgsocial.demo.common.util.sys;

/** The older version's name for the live SysInfoUtil (stackResumed). */
public class SysInfoUtil extends com.evdalia.wddgsocial.common.utils.SysInfoUtil {
}
