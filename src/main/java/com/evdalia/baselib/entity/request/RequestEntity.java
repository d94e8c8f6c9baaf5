/*
 * Wraps one BaseRequestEntity payload and turns it into JSON.
 */
package com.evdalia.baselib.entity.request;

import com.google.gson.Gson;

public class RequestEntity<T extends BaseRequestEntity> {

	public T data;

	public RequestEntity() {
		super();
	}

	public RequestEntity(T data) {
		this.data = data;
	}

	/**
	 * Serializes only data, not this wrapper, using data's runtime class so subclass fields become
	 * top-level keys; a null data gives the text null.
	 */
	public String toJson() {
		return new Gson().toJson(data);
	}
}
