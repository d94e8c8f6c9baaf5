/*
 * Turns a JSON text into a success and message pair plus a list of ADEntity items, using a default
 * Gson instance.
 */
package com.evdalia.baselib.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ADsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
		
	@Expose
	public String success;

	@Expose
	public String message;

	@Expose
	public List<ADEntity> data;

	public static ADsEntity parse(String res) throws Exception {
		try {
			Gson gson = new Gson();
			ADsEntity data = gson.fromJson(res, ADsEntity.class);
			return data;
		} catch (Exception e) {
			throw e;
		}
	}
}
