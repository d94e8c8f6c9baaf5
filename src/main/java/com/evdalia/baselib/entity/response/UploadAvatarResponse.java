package com.evdalia.baselib.entity.response;

/** The answer to an avatar upload. */
public class UploadAvatarResponse {
}
