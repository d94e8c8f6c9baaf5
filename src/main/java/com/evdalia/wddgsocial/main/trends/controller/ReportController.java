/*
 * Controller for the report screen. Four methods post caller-built params to a given URL through
 * the shared NetworkHelper, with replies delivered on the callback. realUploadImage sends one file
 * with a key and upload token through a freshly created UploadManager.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.trends.view.activity.ReportActivity;

import java.io.File;

public class ReportController {
    private ReportActivity mReportActivity;
    public ReportController(ReportActivity mReportActivity) {
        this.mReportActivity=mReportActivity;
    }
    int mUploadIndex = 0;

    public void loadTrendsData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void loadTrendsIdsData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void getReportTypes(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void realSubmitData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    /**
     * Each call builds its own UploadManager. The upload runs asynchronously, and its result,
     * success or failure, is reported only to upCompletionHandler.
     */
    public void realUploadImage(String realKey,String uploadToken,File file, UpCompletionHandler upCompletionHandler) {
        UploadManager uploadManager = NetworkHelper.getInstance().newUploadManager();
        uploadManager.put(file.getAbsoluteFile(), realKey, uploadToken, upCompletionHandler, null);
    }

}
