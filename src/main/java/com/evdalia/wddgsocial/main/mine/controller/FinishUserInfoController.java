/*
 * Supports the profile-completion flow. It resolves a picked image Uri to a file path and uploads
 * that file to Qiniu storage. It also posts token, profile-update and config requests, and moves
 * on to SelectLabelActivity or MainActivity. Network methods pass url, JSON string and callback
 * straight to the NetworkHelper singleton. Navigation methods start an explicit Intent from the
 * given Activity.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.FinishUserInfoActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.SelectLabelActivity;

import java.io.File;

public class FinishUserInfoController {

    private FinishUserInfoActivity mFinishUserInfoActivity;

    public FinishUserInfoController(FinishUserInfoActivity finishUserInfoAct) {
        mFinishUserInfoActivity = finishUserInfoAct;
    }

    /**
     * Reads the MediaStore DATA column for uri. If the resolver returns no cursor, the Uri's own
     * path is used instead, and any exception yields null. The cursor is closed in finally
     * whenever one was opened.
     */
    public String getAbsolutePathFromUri(Activity activity, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The result of moveToFirst is not checked, so an empty cursor makes getString
                // throw; the catch then leaves result null.
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            } else {
                result = uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return result;
    }

    /*#########################上传图片七牛相关操作#######################*/
    public void getQiniuToken(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }

    public void realUploadImage(String key, String token, File File, UpCompletionHandler upCompletionHandler) {
        UploadManager uploadManager = NetworkHelper.getInstance().newUploadManager();
        // A new UploadManager is obtained on each call. Key and token go to Qiniu exactly as the
        // caller gives them, with no upload options, and completion is reported only to
        // upCompletionHandler.
        uploadManager.put(File.getAbsoluteFile(), key, token, upCompletionHandler, null);
    }

    public void updateUserInfoById(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }

    public void enterMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public void enterNextPage(Activity activity, String data) {
        Intent intent = new Intent(activity, SelectLabelActivity.class);
        // The caller's string travels to SelectLabelActivity as the "finishData" extra.
        intent.putExtra("finishData", data);
        activity.startActivity(intent);
    }

    public void getConfig(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }
}
