// Stand-in for the NIM SDK's FileAttachment: a file's local path, md5, url, size and display name.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path, md5, url, displayName;
    protected long size;

    public FileAttachment() {
    }

    /** No upload happens in-process, so url stays empty and the file is read from its path. */
    public FileAttachment(String path, long size, String displayName) {
        this.path = path;
        this.size = size;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject o = new JSONObject().put("md5", md5).put("url", url).put("size", size).put("name", displayName);
            if (!send) o.put("path", path);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
