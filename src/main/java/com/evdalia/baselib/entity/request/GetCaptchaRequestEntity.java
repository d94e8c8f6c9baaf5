/*
 * Holds the phone number sent in a captcha request.
 */
package com.evdalia.baselib.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码请求
 * 
 * 该类保存获取验证码所要求的请求参数
 */
public class GetCaptchaRequestEntity extends BaseRequestEntity {

	/**
	 * Gson writes this field under the key Mobile rather than phone, and a null value is left out
	 * of the JSON.
	 */
	@SerializedName("Mobile")
	public String phone;

	/**
	 * 构造.
	 * 
	 * @param phone
	 */
	public GetCaptchaRequestEntity(String phone) {
		this.phone = phone;
	}

}
