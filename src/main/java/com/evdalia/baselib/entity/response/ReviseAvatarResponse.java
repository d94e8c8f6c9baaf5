/*
 * Adds an icon URL string to the fields and behaviour inherited from ResultEntity.
 */
package com.evdalia.baselib.entity.response;

import com.evdalia.baselib.entity.wrapper.ResultEntity;

public class ReviseAvatarResponse  extends ResultEntity {
	private String IconUrl;

	public String getIconUrl() {
		return IconUrl;
	}

	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}
}
