/*
 * Supports editing the user profile. It resolves a picked image Uri to a file path and uploads the
 * file to Qiniu. Token, update and load requests go through the NetworkHelper singleton with
 * caller-given url, JSON and callback. The Uri lookup and the upload match
 * FinishUserInfoController line for line. enterChangeIntroduction starts its editor for a result,
 * so the outcome returns to the calling Activity.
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
import com.evdalia.wddgsocial.main.mine.view.activity.ChangeIntroductionActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.UserInfoActivity;

import java.io.File;

public class UserInfoController {

    private UserInfoActivity mUserInfoActivity;

    public UserInfoController(UserInfoActivity userInfoActivity) {
        mUserInfoActivity = userInfoActivity;
    }

    /**
     * Returns the MediaStore DATA path for uri, or uri.getPath() when the resolver gives no
     * cursor, or null if any exception is thrown. The cursor is closed in finally whenever one was
     * opened.
     */
    public String getAbsolutePathFromUri(Activity activity, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // With moveToFirst unchecked, an empty cursor makes getString throw, and the catch
                // then returns null.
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
    public void getQiniuToken(String url, String jsonData, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonData, callback);
    }

    public void realUploadImage(String key, String token, File File, UpCompletionHandler upCompletionHandler) {
        UploadManager uploadManager = NetworkHelper.getInstance().newUploadManager();
        // Each call makes its own UploadManager and passes no upload options; the outcome reaches
        // only upCompletionHandler.
        uploadManager.put(File.getAbsoluteFile(), key, token, upCompletionHandler, null);
    }

    public void updateUserInfoById(String url, String jsonData, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonData, callback);
    }

    public void loadUserInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }



    public void enterChangeIntroduction(String introduction, Activity activity, int requestCode) {
        Intent it = new Intent(activity, ChangeIntroductionActivity.class);
        it.putExtra("keyIntroduction", introduction);
        // The current introduction travels as "keyIntroduction". Because startActivityForResult is
        // used, any result comes back through the caller's onActivityResult, matched by
        // requestCode.
        activity.startActivityForResult(it, requestCode);
    }
}
