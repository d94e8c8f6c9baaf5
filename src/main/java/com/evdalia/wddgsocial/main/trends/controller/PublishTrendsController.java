/*
 * Supports the trend-publishing screen. It posts text trends, token requests and hot-tab requests
 * through the shared NetworkHelper, resolves a content URI to a file path, and uploads a file with
 * a key and token through a new UploadManager. Network results go to the callback passed in, and
 * callers build the url and params strings themselves.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.trends.view.activity.PublishTrendsActivity;

import java.io.File;

public class PublishTrendsController {
    private PublishTrendsActivity mPublishTrendsActivity;
    public PublishTrendsController(PublishTrendsActivity mPublishTrendsActivity) {
        this.mPublishTrendsActivity=mPublishTrendsActivity;
    }

    public void publishTextTrends(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    /**
     * Queries the DATA column for the URI, and falls back to the URI's own path when the resolver
     * returns no cursor. Any exception, such as an empty cursor at getString or a missing column,
     * is printed and yields null. The cursor is closed in the finally block whenever one was
     * returned.
     */
    public String getAbsolutePathFromUri(Activity activity, Uri uri) {
        String filePath = null;
        Cursor cursor = null;
        String[] proj = {MediaStore.MediaColumns.DATA};
        try {
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);

            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            } else {
                // 返回 null 的时候，说明已经是绝对路径了
                filePath = uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * Creates a new UploadManager on each call and uploads the absolute file under realKey with
     * uploadToken, passing no upload options. The outcome reaches only upCompletionHandler.
     */
    public void realUploadImage(String realKey,String uploadToken,File file, UpCompletionHandler upCompletionHandler) {
        UploadManager uploadManager = NetworkHelper.getInstance().newUploadManager();
        uploadManager.put(file.getAbsoluteFile(), realKey, uploadToken, upCompletionHandler, null);
    }

    public void getToken(String url,String  params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void getHotTab(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }
}
