package com.evdalia.wddgsocial.others.mixpush;

import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

/**
 * oppo推送
 *
 */
public class MyOppoPushMessageService extends OppoPushMessageService {
}
