/*
 * Holds a post's label as a single text field, null until set.
 */
package com.evdalia.baselib.entity.response;

public class DynamicLabelInfoEntity {

	private String vContent;

	public String getvContent() {
		return vContent;
	}

	public void setvContent(String vContent) {
		this.vContent = vContent;
	}
}
