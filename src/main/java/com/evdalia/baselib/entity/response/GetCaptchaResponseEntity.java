/*
 * Carries one String that identifies a requested verification code.
 */
package com.evdalia.baselib.entity.response;

public class GetCaptchaResponseEntity {
	private String Sign;   //  验证码标识

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}
}
