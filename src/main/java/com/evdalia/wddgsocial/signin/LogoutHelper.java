/*
 * Signs the user out of the chat UI kit and the messaging SDK, clears the in-memory cache, and
 * resets the stored sign-in flag, messaging credentials and personal fields in preferences.
 */
package com.evdalia.wddgsocial.signin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.utils.SpUtil;

public class LogoutHelper
{
	public static void logout() {
		// SDK logout
		NimUIKit.logout();
		DemoCache.clear();

		//云信登出
		SpUtil.saveBoolean("isSignIn", false);
		NIMClient.getService(AuthService.class).logout();
		SpUtil.saveString("imId", null);
		SpUtil.saveString("imToken", null);

		//清除个人信息
		SpUtil.saveLong("userId", 0);
		SpUtil.saveString("userToken", null);
		SpUtil.saveString("userQrcode", null);
		SpUtil.saveLong("userNo", 0);
	}
}
