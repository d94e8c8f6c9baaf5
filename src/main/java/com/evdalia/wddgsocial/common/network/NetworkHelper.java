/*
 * Sends HTTP requests through one shared OkHttpClient and turns the server's JSON reply envelope
 * into plain string callbacks. The public get and post methods build a Request with a query
 * string, raw text, file, JSON or form body. They hand it to one of two runners: the Sync variants
 * run a blocking call on a new Thread via getRunnable, and the Async variants enqueue it via
 * getEnqueue. Both runners check, in order, the HTTP status, the body, JSON parsing, then Code 0
 * against any other code. Each outcome goes out through onSuccess or onFail, which pass the
 * callback to JinjinUtil.runOnUiThread.
 */
package com.evdalia.wddgsocial.common.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class NetworkHelper {
    /**
     * Created on the first getInstance call and never reset here, so every caller shares
     * mOkHttpClient and its interceptor.
     */
    private static NetworkHelper sNetworkHelper;

    // Whatever host a call names (http or https), it goes to NetworkAddress.BASE_URL, keeping its path.
    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        // Only the scheme, host and port are copied from BASE_URL; its own path, if any, is not
        // used, and the request's path and query stay as they were.
        HttpUrl server = HttpUrl.get(NetworkAddress.BASE_URL);
        HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }).build();
    /**
     * Used as the content type for both the raw string bodies and the file bodies; JSON is used
     * only by postSync and postAsync.
     */
    private MediaType MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private MediaType JSON  = MediaType.parse("application/json; charset=utf-8");

    public static NetworkHelper getInstance() {
        if (sNetworkHelper == null) {
            sNetworkHelper = new NetworkHelper();
        }
        return sNetworkHelper;
    }

    private NetworkHelper() {
    }

    // Qiniu uploads go to NetworkAddress.BASE_URL too, in place of Qiniu's hosts; the SDK's upload log is not sent.
    public UploadManager newUploadManager() {
        HttpUrl server = HttpUrl.get(NetworkAddress.BASE_URL);
        Config.isUpload = false;
        // HttpUrl fills in the default port (80 or 443) when BASE_URL names none, so the single
        // zone host always reads as host:port.
        return new UploadManager(new Configuration.Builder().useHttps(server.isHttps())
                .zone(new FixedZone(new String[]{server.host() + ":" + server.port()})).build());
    }

    /**
     * Returns at once despite the name: the blocking execute runs on a fresh Thread, and the
     * result arrives later through onSuccess or onFail.
     */
    public void getSync(String url, NetworkCallback callback) {
        Runnable runnable = getRunnable(callback, getRequest(url));
        new Thread(runnable).start();
    }

    public void getSync(String url, Map<String, String> params, NetworkCallback callback) {
        // A null or empty map leaves the url untouched, so no stray "?" is appended.
        if (params != null && !params.isEmpty()) {
            url = concatUrlParams(url, params);
        }
        getSync(url, callback);
    }

    public void getAsync(String url, NetworkCallback callback) {
        getEnqueue(callback, getRequest(url));
    }

    public void getAsync(String url, Map<String, String> params, NetworkCallback callback) {
        if (params != null && !params.isEmpty()) {
            url = concatUrlParams(url, params);
        }
        getAsync(url, callback);
    }

    public void postStringSync(String url, String s, NetworkCallback callback) {
        Logger.e("url: " + url);
        // Empty text or text over 1,000,000 characters fails with "参数错误" before any request is
        // built or thread started; the callback still fires, through onFail.
        if (TextUtils.isEmpty(s) || s.length() > 1000_000) {
            onFail("参数错误", callback);
            return;
        }
        Runnable runnable = getRunnable(callback, new Request.Builder()
                .url(url)
                .post(RequestBody.create(MARKDOWN, s))
                .build());
        new Thread(runnable).start();
    }

    public void postStringAsync(String url, String s, NetworkCallback callback) {
        Logger.e("url: " + url);
        if (TextUtils.isEmpty(s) || s.length() > 1000_000) {
            onFail("参数错误", callback);
            return;
        }
        getEnqueue(callback, new Request.Builder()
                .url(url)
                .post(RequestBody.create(MARKDOWN, s))
                .build());
    }

    public void postImagesSync(String url, List<File> files, NetworkCallback callback) {
    }

    public void postImagesAsync(String url, List<File> files, NetworkCallback callback) {
    }

    public void postSync(String url, String params, NetworkCallback callback) {
        Runnable runnable = getRunnable(callback,postRequest(url,params));
        new Thread(runnable).start();
    }

    /**
     * Logs the url and the raw params string before enqueueing; the body itself is sent exactly as
     * given.
     */
    public void postAsync(String url, String params, NetworkCallback callback) {
        LogUtils.log("url-----------------------------------------------------------------");
        LogUtils.log("url----------------"+url);
        LogUtils.log("url------params----------"+params);
        LogUtils.log("url-----------------------------------------------------------------");
        getEnqueue(callback, postRequest(url,params));
    }

    public void postFileSync(String url, String filePath, NetworkCallback callback) {
        Logger.e("url: " + url);
        // The path is not checked here; a missing or unreadable file shows up only when OkHttp
        // writes the body, through the IOException path of the runner.
        File file = new File(filePath);
        Runnable runnable = getRunnable(callback, new Request.Builder()
                .url(url)
                .post(RequestBody.create(MARKDOWN, file))
                .build());
        new Thread(runnable).start();
    }

    public void postFileAsync(String url, String filePath, NetworkCallback callback) {
        Logger.e("url: " + url);
        File file = new File(filePath);
        getEnqueue(callback, new Request.Builder()
                .url(url)
                .post(RequestBody.create(MARKDOWN, file))
                .build());
    }

    public void postFormSync(String url, Map<String, String> params, NetworkCallback callback) {
        Runnable runnable = getRunnable(callback, postFormRequest(url, params));
        new Thread(runnable).start();
    }

    public void postFormAsync(String url, Map<String, String> params, NetworkCallback callback) {
        getEnqueue(callback, postFormRequest(url, params));
    }

    @NotNull
    private Request postFormRequest(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // params must not be null, since its entrySet is read directly; each pair is logged and
        // then added as one form field.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Logger.e("key: " + key + "\tvalue: " + value);
            builder.add(key, value);
        }
        return new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
    }

    @NotNull
    private Request postRequest(String url,String json) {
        // The string is sent as the body without being parsed, so malformed JSON reaches the
        // server unchanged.
        RequestBody body = RequestBody.create(JSON, json);
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();
    }

    @NotNull
    private Request getRequest(String url) {
        return new Request.Builder()
                .url(url)
                .build();
    }

    private void getEnqueue(NetworkCallback callback, Request request) {

        // The callback methods run on OkHttp's own threads; the envelope handling mirrors
        // getRunnable step for step, so a change to one belongs in both.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                onFail(e.getMessage(), callback);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws
                    IOException {
                if (!response.isSuccessful()) {
                    // The body is never read on this path, so the response is closed here; on the
                    // success path body.string() reads and closes it.
                    response.close();
                    onFail("服务器未响应", callback);
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    onFail("服务器未响应", callback);
                    return;
                }
                String resp = body.string();
                LogUtils.log(resp);
                if (TextUtils.isEmpty(resp)) {
                    onFail("服务器未响应", callback);
                    return;
                }
                // Text that JsonUtil.toJsonObject cannot turn into an object yields null, reported
                // as "数据解析异常" rather than as a server failure.
                JsonObject jsonObject = JsonUtil.toJsonObject(resp);
                if (jsonObject == null) {
                    onFail("数据解析异常", callback);
                    return;
                }
                // Code 0 is the only success value; any other code takes the Desc branch.
                int code = jsonObject.get("Code").getAsInt();
                if (code == 0) { // 成功
                    JsonElement data = jsonObject.get("Data");
                    if (data != null) {
                        // An object or array Data is passed on as its JSON text, for example
                        // {"id":1}; a primitive uses its toString, so a string Data "abc" arrives
                        // with its quotes as "\"abc\"". A missing Data becomes "成功".
                        if (data.isJsonObject()) {
                            data = jsonObject.getAsJsonObject("Data");
                        } else if (data.isJsonArray()) {
                            data = jsonObject.getAsJsonArray("Data");
                        }
                        resp = data.toString();
                    } else {
                        resp = "成功";
                    }
                    onSuccess(resp, callback);
                } else { // 失败
                    String desc = jsonObject.get("Desc").getAsString();
                    // An empty Desc is replaced by "没有数据", so onFail always gets a non-empty
                    // message on this path.
                    if (TextUtils.isEmpty(desc)) {
                        desc = "没有数据";
                    }
                    onFail(desc, callback);
                }
            }
        });
    }

    @NotNull
    private Runnable getRunnable(NetworkCallback callback, Request request) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks until the reply arrives, which is why the Sync methods start
                    // this runnable on its own Thread.
                    Response response = mOkHttpClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        onFail("服务器未响应", callback);
                        return;
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        onFail("服务器未响应", callback);
                        return;
                    }
                    String resp = body.string();
                    Logger.e("response: "+resp);
                    if (TextUtils.isEmpty(resp)) {
                        onFail("服务器未响应", callback);
                        return;
                    }
                    JsonObject jsonObject = JsonUtil.toJsonObject(resp);
                    if (jsonObject == null) {
                        onFail("数据解析异常", callback);
                        return;
                    }
                    int code = jsonObject.get("Code").getAsInt();
                    if (code == 0) { // 成功
                        JsonElement data = jsonObject.get("Data");
                        if (data != null) {
                            if (data.isJsonObject()) {
                                data = jsonObject.getAsJsonObject("Data");
                            } else if (data.isJsonArray()) {
                                data = jsonObject.getAsJsonArray("Data");
                            }
                            resp = data.toString();
                        } else {
                            resp = "成功";
                        }
                        onSuccess(resp, callback);
                    } else { // 失败
                        String desc = jsonObject.get("Desc").getAsString();
                        if (TextUtils.isEmpty(desc)) {
                            desc = "没有数据";
                        }
                        onFail(desc, callback);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFail(e.getMessage(), callback);
                }
            }
        };
    }

    /**
     * Appends encoded key=value pairs after a "?", for example "/a" with id=1 and q="x y" gives
     * "/a?id=1&q=x%20y". Pair order follows the map's iteration order.
     */
    private String concatUrlParams(String url, Map<String, String> params) {
        Logger.e(params.toString());
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(Uri.encode(entry.getKey()));
            builder.append("=");
            builder.append(Uri.encode(entry.getValue()));
            builder.append("&");
        }
        // Drops the last character, which is the trailing "&"; with an empty map it would drop the
        // lone "?" instead.
        return builder.substring(0, builder.length() - 1);
    }

    private void onFail(final String message, final NetworkCallback callback) {
        // callback must be non-null, since it is called inside the posted runnable with no check.
        JinjinUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.e("onFail: " + message);
                callback.onFail(message);
            }
        });
    }

    private void onSuccess(final String message, final NetworkCallback callback) {
        // The success text is not logged here, unlike failures; the runners have already logged
        // the raw response.
        JinjinUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(message);
            }
        });
    }
}
