/*
 * Uploads one local file through an UploadTask, resuming from an upload context and token cached
 * in shared preferences under "fc/" and "bo/" plus the path. run builds the storage object from
 * the token and runs the task on the calling thread, while UploadResultCallback passes progress
 * and results on to the caller's UploadCallback. The callback saves context and token when the
 * task creates a context, and clears both on success or a 403 failure, so a later run for the same
 * path either resumes or starts fresh.
 */
package com.netease.yunxin.nos.wrapper2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.yunxin.nos.core.NosLbsStorage;
import com.netease.yunxin.nos.core.UploadCache;
import com.netease.yunxin.nos.extra.StringUtil;
import com.netease.yunxin.nos.model.CallRet;
import com.netease.yunxin.nos.model.Callback;
import com.netease.yunxin.nos.model.WanNOSObject;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;

import java.io.File;

// reads the cached upload context and token, then runs the upload task
// and keeps the cached context and token up to date
public final class UploadRunnable implements Runnable {

  private final UploadCache cache;
  private String path;
  /**
   * Must be set before run unless a token for this path is cached, since run reads it without a
   * null check.
   */
  public NosToken token;
  private UploadCallback callback;
  private Object owner;

  private UploadTask task;

  public UploadRunnable(UploadCache cache, String path, Object owner, UploadCallback callback) {
    this.cache = cache;
    this.path = path;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    SharedPreferences preferences = UploadCache.getPreferences();
    String ctx = preferences.getString("fc/".concat(String.valueOf(path)), null);
    // A cached token is looked up only when a context exists, and it replaces the field only if it
    // parses; the local variable shadows the field just inside this block.
    if (!TextUtils.isEmpty(ctx)) {
      NosToken token = null;
      String tokeStr = UploadCache.getPreferences().getString("bo/".concat(String.valueOf(path)), null);
      if (tokeStr != null) {
        token = NosToken.parseTokenFromString(tokeStr);
      }

      if (token != null) {
        this.token = token;
      }
    }

    // token here is the field, so it holds either the caller's token or the cached one.
    WanNOSObject object = new WanNOSObject(token.getToken(), token.getBucket(),
      token.getObjectName());
    object.contentType = StringUtil.getContentType(path);
    // Any exception from creating or running the task is reported as code 400 with the exception
    // message.
    try {
      task = UploadTask.create(NosFacade.getNosComponent().getContext(), new File(path), owner, ctx,
        object, new UploadResultCallback(cache, path, token, callback));
      task.run();
    } catch (Exception e) {
      if (callback != null) {
        callback.onFailure(owner, 400, "exception: " + e.getMessage());
      }
    }
  }

  final static class UploadResultCallback implements Callback {
    private UploadCallback callback;
    private NosToken token;
    private String path;
    private final UploadCache cache;

    UploadResultCallback(UploadCache cache, String path, NosToken token, UploadCallback callback) {
      this.cache = cache;
      this.path = path;
      this.token = token;
      this.callback = callback;
    }

    @Override
    public final void onProgress(Object tag, long current, long total) {

      if (callback != null) {
        callback.onProgress(tag, current, total);
      }
    }

    @Override
    public final void onSuccess(CallRet ret) {
      UploadCache.removeContext(path);
      UploadCache.removeToken(path);

      if (callback != null) {
        callback.onSuccess(ret.tag, this.token.getObjectName());
      }
    }

    @Override
    public final void onFailure(CallRet ret) {

      if (callback != null) {
        callback.onFailure(ret.tag, ret.code, ret.message);
      }

      // A 403 drops the saved context and token so the next run starts a new upload; any other
      // code refreshes server addresses and keeps them for resuming.
      if (ret.code == 403) {
        UploadCache.removeContext(path);
        UploadCache.removeToken(path);
      } else {
        // refresh the upload server addresses
        NosLbsStorage.refreshLbs(NosFacade.getNosComponent().getContext());
      }
    }

    @Override
    public final void onCanceled(CallRet ret) {
      if (callback != null) {
        callback.onCanceled(ret.tag);
      }
    }

    @Override
    public final void onUploadContextCreate(String context) {
      // Context and token are saved together so run can pair them; each apply writes
      // asynchronously.
      SharedPreferences.Editor editor = UploadCache.getPreferences().edit();
      editor.putString("fc/".concat(String.valueOf(path)), context);
      editor.apply();
      SharedPreferences.Editor tokenEditor = UploadCache.getPreferences().edit();
      tokenEditor.putString("bo/".concat(String.valueOf(path)), NosToken.saveTokenToString(token));
      tokenEditor.apply();
    }
  }
}
