/*
 * Static helpers that start Glide image loads. Each method combines a source (URL string, File,
 * Uri, resource id, Drawable, or a UrlListBean item), a lifecycle owner passed to Glide.with
 * (Activity, Fragment, Application or plain Context) and a destination (an ImageView, or a
 * caller's CustomTarget that receives a Drawable or Bitmap). Every call builds one request chain
 * and returns at once, while Glide fetches, decodes and delivers in the background. Shape families
 * share static option sets built when the class is first initialised: 8 px rounded corners, a
 * circle crop, and a circle with a 6 px ring drawn by the nested CircleBorderTransform. A fourth
 * set gives bitmap loads a 100 by 100 size. Only some Activity and Context variants check for null
 * or a destroyed Activity; the rest pass the owner straight to Glide.
 */
package com.evdalia.wddgsocial.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.util.Util;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Java picks among same-named overloads by the static type of the first argument. An object typed
 * as Activity reaches the Activity variant, which in some methods carries a destroyed check, while
 * the same object typed as Context reaches the Context variant. In the Round families an int third
 * argument selects a placeholder overload and a long selects a corner-radius overload, so a radius
 * must be written as a long, for example 12L, to reach the radius form.
 */
public class GlideUtil {
    /**
     * Corner radius in pixels for the Round variants that take no radius argument. It is read
     * once, when sRoundRequestOptions is built during class initialisation, so changing it affects
     * all of those loads and none of the explicit-radius calls.
     */
    private final static int DEFAULT_ROUND_CORNER = 8;

    /**
     * Shared by every Round variant without a radius argument. The field is not final, so
     * reassigning it would change all later loads that apply it.
     */
    private static RequestOptions sRoundRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DEFAULT_ROUND_CORNER));
    /**
     * Shared by every Circle variant; circleCrop scales the image and cuts it to the centred
     * circle that fits the target, leaving the corners transparent.
     */
    private static RequestOptions sCircleRequestOptions = RequestOptions.circleCropTransform();
    /**
     * Evaluated when GlideUtil is first initialised, so JinjinApp.getInstance() must already
     * return the running application by then, or class initialisation fails. The ring is 6 pixels
     * wide in the colorWhite resource, resolved once here and never re-read; every CircleBorder
     * variant reuses this single instance.
     */
    private static RequestOptions sCircleBorderRequestOptions = RequestOptions.centerCropTransform()
            .transform(new CircleBorderTransform(6, JinjinApp.getInstance().getResources().getColor(R.color.colorWhite)));

    /**
     * Options for bitmap targets: the default avatar as placeholder and error, and override(100,
     * 100) so the request is sized at 100 by 100 pixels instead of the target's own size. Three
     * loadWebPictureOutViewBitmap overloads apply it.
     */
    private static RequestOptions sBitmapOptions = new RequestOptions()
            .placeholder(R.drawable.user_pic_defaul)
            .error(R.drawable.user_pic_defaul)
            .override(100, 100);


    /**
     * Private and empty so the class is reached only through its static methods.
     */
    private GlideUtil() {
    }

    // <editor-fold defaultstate="collapsed" desc="加载网络图片">
    public static void loadWebPicture(Activity context, String url, ImageView iv) {
        // Glide.with throws for an Activity that is already destroyed, so a late call, such as one
        // made after the user has left the screen, returns here and leaves iv unchanged. A null
        // context is skipped the same way.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // Both caches are bypassed, so each call fetches and decodes the URL again even if the
        // same image was shown a moment ago. override(500, 500) caps the decode size whatever the
        // view measures, and the default avatar covers both loading and failure.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(500, 500)
                .into(iv);
        // Logged as soon as the request is queued, not when the image arrives, so a logged URL
        // does not show that the load succeeded.
        LogUtils.log("loadWebPicture==" + url);
    }

    public static void loadWebPictureLarge(Activity context, String url, ImageView iv) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        // Matches the Activity loadWebPicture except for DiskCacheStrategy.ALL: the downloaded
        // data and the 500 by 500 result are kept on disk, so repeat views are served from disk
        // while the memory cache is still skipped.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(500, 500)
                .into(iv);
    }

    public static void loadWebPictureUriLarge(Activity context, Uri url, ImageView iv) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        // Uri counterpart of loadWebPictureLarge, with the same guard, size cap and disk caching;
        // Glide accepts content, file and web Uris here.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(500, 500)
                .into(iv);
    }
    public static void loadPicture(Activity context, UrlListBean urlListBean, ImageView iv) {
        // Checked before urlListBean is touched. urlListBean itself must not be null, because its
        // getters are called below without a check.
        if (context == null || context.isDestroyed()) {
            return;
        }

        // Only type codes 2 and 3 load anything. For any other value the method returns and iv
        // keeps whatever it already shows, which in a recycled list row can be an earlier item's
        // picture.
        if (urlListBean.getType()==2){

            // True when the picture is more than 2.5 times taller than wide, or more than 2.5
            // times wider than tall. For width 100 and height 300, 300 > 250, so the raw URL is
            // used. For width 100 and height 200, neither 200 > 250 nor 500 < 100 holds, so the
            // suffixed URL is used. A zero width with a positive height also counts as extreme.
            if (urlListBean.getHeight()>(2.5)*urlListBean.getWidth()||(urlListBean.getHeight()*(2.5))<urlListBean.getWidth()){
                // Extreme ratios keep the unmodified URL. The call goes through
                // loadWebPicture(Activity, ...), so it still gets the destroyed check, no caching
                // and the 500 by 500 override.
                loadWebPicture(context,urlListBean.getUrl(),iv);

            }else {
                // Ordinary ratios get a query suffix carrying w/200 and h/200 appended after a
                // question mark, so the URL fetched differs from the stored one. The local
                // override(500, 500) from loadWebPicture still applies on top of it.
                loadWebPicture(context,urlListBean.getUrl() + "?imageView2/1/w/200/h/200/interlace/1",iv);
            }

        } else if (urlListBean.getType()==3){
            // TextUtils.isEmpty treats both null and an empty string as missing, so either case
            // falls through to loading the item's own URL.
            if (!TextUtils.isEmpty(urlListBean.getCover())) {
                // A present cover is loaded with a query suffix carrying w/300, through the same
                // guarded, uncached Activity overload.
                loadWebPicture(context, urlListBean.getCover() + "?imageView2/1/w/300/interlace/1", iv);
            } else {
                // There is no Activity overload of loadVideoPicture, so the Activity is passed as
                // a Context. This path keeps Glide's default caching, sets no size override and
                // logs the URL.
                loadVideoPicture(context, urlListBean.getUrl(), iv);
            }
        }

    }

    public static void loadWebPicture(Context context, String url, ImageView iv) {
        // Only null is rejected here; a destroyed Activity passed as a Context is not caught.
        // Unlike the Activity overload, the memory cache stays on while disk caching is off, and
        // with no override Glide sizes the decode to the view.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }
    public static void loadVideoPicture(Context context, String url, ImageView iv) {
        // No null or destroyed check, so the caller must pass a live context. Glide's default
        // memory and disk caching apply, and the default avatar is shown while loading and on
        // failure.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .into(iv);
        // Runs as soon as the request is queued, without waiting for the result.
        LogUtils.log("loadVideoPicture=="+url);

    }
    public static void loadWebPicture(Activity context, String url, int resId, ImageView iv) {
        // Guarded like the other Activity web loads, but only a placeholder is set. When the load
        // fails Glide falls back to showing resId again, and caching follows Glide's defaults.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPicture(Context context, String url, int resId, ImageView iv) {
        // Unguarded Context form of the placeholder-only load. The lifecycle Glide binds to
        // follows the concrete type of context.
        Glide.with(context)
                .load(url)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPicture(Activity context, String url, int errorId, int placeholder, ImageView iv) {
        // No destroyed check, even though the argument is an Activity. The third argument is what
        // iv shows while loading and the fourth is what it shows if the load fails, following the
        // order of the placeholder and error calls below.
        Glide.with(context)
                .load(url)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPicture(Fragment context, String url, int errorId, int placeholder, ImageView iv) {
        // Bound to the Fragment's lifecycle, so Glide pauses and clears the load along with the
        // fragment; the fragment must be attached when this is called. As in the other
        // two-drawable overloads, the third argument shows while loading and the fourth on
        // failure.
        Glide.with(context)
                .load(url)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPicture(Application context, String url, int errorId, int placeholder, ImageView iv) {
        // Uses the application-wide request manager, so the load is tied to no screen and runs
        // until it completes or iv is given another request.
        Glide.with(context)
                .load(url)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPicture(Context context, String url, int errorId, int placeholder, ImageView iv) {
        // Glide resolves a plain Context to the lifecycle of the Activity it belongs to, or to the
        // application manager when there is none. The two drawables are used in the same order as
        // in the other overloads.
        Glide.with(context)
                .load(url)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片">
    public static void loadFilePicture(Activity context, File file, ImageView iv) {
        // Loads a local file with no placeholder, no error drawable and no destroyed check. A
        // missing or unreadable file makes the load fail with no fallback image configured. With
        // no transform set, Glide picks a crop or fit based on iv's scale type.
        Glide.with(context)
                .load(file)
                .into(iv);
    }

    public static void loadFilePicture(Fragment context, File file, ImageView iv) {
        // Fragment-bound file load, cancelled by Glide when the fragment is destroyed.
        Glide.with(context)
                .load(file)
                .into(iv);
    }

    public static void loadFilePicture(Application context, File file, ImageView iv) {
        // Application-scoped file load that is not cancelled when a screen closes.
        Glide.with(context)
                .load(file)
                .into(iv);
    }

    public static void loadFilePicture(Context context, File file, ImageView iv) {
        // Context form; with no override the file is decoded at iv's measured size.
        Glide.with(context)
                .load(file)
                .into(iv);
    }

    public static void loadFilePicture(Activity context, File file, int resId, ImageView iv) {
        // resId is shown while the file decodes, and again on failure because no error drawable is
        // given.
        Glide.with(context)
                .load(file)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePicture(Fragment context, File file, int resId, ImageView iv) {
        // Same as the Activity placeholder form, bound to the fragment instead.
        Glide.with(context)
                .load(file)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePicture(Application context, File file, int resId, ImageView iv) {
        // Placeholder file load under the application lifecycle.
        Glide.with(context)
                .load(file)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePicture(Context context, File file, int resId, ImageView iv) {
        // Placeholder file load whose lifecycle follows the context's concrete type.
        Glide.with(context)
                .load(file)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadFilePicture(Activity context, File file, int errorId, int placeholder, ImageView iv) {
        // Third argument shown during loading, fourth if the file cannot be read or decoded.
        Glide.with(context)
                .load(file)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePicture(Fragment context, File file, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable file load; the fragment must be attached.
        Glide.with(context)
                .load(file)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePicture(Application context, File file, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable file load.
        Glide.with(context)
                .load(file)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePicture(Context context, File file, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable file load.
        Glide.with(context)
                .load(file)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片">
    public static void loadUriPicture(Activity context, Uri uri, ImageView iv) {
        // The only Uri loader in this section with a guard: a null or destroyed Activity returns
        // early instead of making Glide throw.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .into(iv);
    }

    public static void loadUriPicture(Fragment context, Uri uri, ImageView iv) {
        // Fragment-bound Uri load without placeholder or error drawable.
        Glide.with(context)
                .load(uri)
                .into(iv);

    }

    public static void loadUriPicture(Application context, Uri uri, ImageView iv) {
        // Application-scoped Uri load; it keeps running after the calling screen is gone.
        Glide.with(context)
                .load(uri)
                .into(iv);

    }

    public static void loadUriPicture(Context context, Uri uri, ImageView iv) {
        // Context Uri load with no guard, so the context must be live.
        Glide.with(context)
                .load(uri)
                .into(iv);

    }

    public static void loadUriPicture(Activity context, Uri uri, int resId, ImageView iv) {
        // Unguarded Activity form with a placeholder, which Glide also shows on failure.
        Glide.with(context)
                .load(uri)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPicture(Fragment context, Uri uri, int resId, ImageView iv) {
        // Fragment form of the placeholder Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPicture(Application context, Uri uri, int resId, ImageView iv) {
        // Application form of the placeholder Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPicture(Context context, Uri uri, int resId, ImageView iv) {
        // Context form of the placeholder Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPicture(Activity context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while the Uri loads, fourth when it fails; no destroyed check.
        Glide.with(context)
                .load(uri)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPicture(Fragment context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPicture(Application context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPicture(Context context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable Uri load.
        Glide.with(context)
                .load(uri)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片">
    public static void loadResPicture(Activity context, int redId, ImageView iv) {
        // Guarded like the other single-argument Activity loads. redId is passed to Glide as a
        // resource id, so decoding happens off the main thread and the result can be cached and
        // resized like any other image.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(redId)
                .into(iv);
    }

    public static void loadResPicture(Fragment context, int redId, ImageView iv) {
        // Fragment form of the resource load; the value of redId is the image, not a placeholder.
        Glide.with(context)
                .load(redId)
                .into(iv);
    }

    public static void loadResPicture(Application context, int redId, ImageView iv) {
        // Application form of the resource load.
        Glide.with(context)
                .load(redId)
                .into(iv);
    }

    public static void loadResPicture(Context context, int redId, ImageView iv) {
        // Context form of the resource load.
        Glide.with(context)
                .load(redId)
                .into(iv);
    }

    public static void loadResPicture(Activity context, int redId, int resId, ImageView iv) {
        // Here redId is the image and resId the placeholder; swapping them shows the wrong
        // picture.
        Glide.with(context)
                .load(redId)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPicture(Fragment context, int redId, int resId, ImageView iv) {
        // Fragment form with redId as image and resId as placeholder.
        Glide.with(context)
                .load(redId)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPicture(Application context, int redId, int resId, ImageView iv) {
        // Application form with redId as image and resId as placeholder.
        Glide.with(context)
                .load(redId)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPicture(Context context, int redId, int resId, ImageView iv) {
        // Context form with redId as image and resId as placeholder.
        Glide.with(context)
                .load(redId)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadResPicture(Activity context, int redId, int errorId, int placeholder, ImageView iv) {
        // Three resource ids: redId is the image, the third argument shows while loading and the
        // fourth on failure.
        Glide.with(context)
                .load(redId)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPicture(Fragment context, int redId, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the three-id resource load.
        Glide.with(context)
                .load(redId)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPicture(Application context, int redId, int errorId, int placeholder, ImageView iv) {
        // Application form of the three-id resource load.
        Glide.with(context)
                .load(redId)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPicture(Context context, int redId, int errorId, int placeholder, ImageView iv) {
        // Context form of the three-id resource load.
        Glide.with(context)
                .load(redId)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载图像数据图片">
    public static void loadDrawablePicture(Activity context, Drawable drawable, ImageView iv) {
        // Passing a Drawable through Glide lets it be managed and cleared with the lifecycle;
        // Glide does not write Drawable models to its disk cache.
        Glide.with(context)
                .load(drawable)
                .into(iv);
    }

    public static void loadDrawablePicture(Fragment context, Drawable drawable, ImageView iv) {
        // Fragment form of the Drawable load.
        Glide.with(context)
                .load(drawable)
                .into(iv);
    }

    public static void loadDrawablePicture(Application context, Drawable drawable, ImageView iv) {
        // Application form of the Drawable load.
        Glide.with(context)
                .load(drawable)
                .into(iv);
    }

    public static void loadDrawablePicture(Context context, Drawable drawable, ImageView iv) {
        // Context form of the Drawable load.
        Glide.with(context)
                .load(drawable)
                .into(iv);
    }

    public static void loadDrawablePicture(Activity context, Drawable drawable, int resId, ImageView iv) {
        // Adds a placeholder, which appears only briefly because the Drawable is already in
        // memory.
        Glide.with(context)
                .load(drawable)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePicture(Fragment context, Drawable drawable, int resId, ImageView iv) {
        // Fragment form of the Drawable load with a placeholder.
        Glide.with(context)
                .load(drawable)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePicture(Application context, Drawable drawable, int resId, ImageView iv) {
        // Application form of the Drawable load with a placeholder.
        Glide.with(context)
                .load(drawable)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePicture(Context context, Drawable drawable, int resId, ImageView iv) {
        // Context form of the Drawable load with a placeholder.
        Glide.with(context)
                .load(drawable)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadDrawablePicture(Activity context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure, as in the other two-drawable
        // overloads.
        Glide.with(context)
                .load(drawable)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePicture(Fragment context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable Drawable load.
        Glide.with(context)
                .load(drawable)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePicture(Application context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable Drawable load.
        Glide.with(context)
                .load(drawable)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePicture(Context context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable Drawable load.
        Glide.with(context)
                .load(drawable)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载网络图片为可视图片对象">
    public static void loadWebPictureOutViewDrawable(Activity context, String url, CustomTarget<Drawable> customTarget) {
        // The decoded Drawable goes to customTarget's onResourceReady instead of a view. The
        // target's own size decides the decode size, and the caller must stop using the result
        // once onLoadCleared is called.
        Glide.with(context)
                .load(url)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewDrawable(Fragment context, String url, CustomTarget<Drawable> customTarget) {
        // Fragment form; Glide clears customTarget when the fragment is destroyed, so
        // onLoadCleared is invoked then.
        Glide.with(context)
                .load(url)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewDrawable(Application context, String url, CustomTarget<Drawable> customTarget) {
        // Application form; the target lives until the load finishes or the caller clears it.
        Glide.with(context)
                .load(url)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewDrawable(Context context, String url, CustomTarget<Drawable> customTarget) {
        // Context form of the URL-to-Drawable target load.
        Glide.with(context)
                .load(url)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片为可视图片对象">
    public static void loadFilePictureOutViewDrawable(Activity context, File file, CustomTarget<Drawable> customTarget) {
        // File decoded into customTarget as a Drawable, with no placeholder or error drawable;
        // onLoadFailed is called for a missing file.
        Glide.with(context)
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewDrawable(Fragment context, File file, CustomTarget<Drawable> customTarget) {
        // Fragment form of the file-to-Drawable target load.
        Glide.with(context)
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewDrawable(Application context, File file, CustomTarget<Drawable> customTarget) {
        // Application form of the file-to-Drawable target load.
        Glide.with(context)
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewDrawable(Context context, File file, CustomTarget<Drawable> customTarget) {
        // Context form of the file-to-Drawable target load.
        Glide.with(context)
                .load(file)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片为可视图片对象">
    public static void loadUriPictureOutViewDrawable(Activity context, Uri url, CustomTarget<Drawable> customTarget) {
        // Uri decoded as a Drawable and handed to customTarget.
        Glide.with(context)
                .load(url)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewDrawable(Fragment context, Uri url, CustomTarget<Drawable> customTarget) {
        // Fragment form of the Uri-to-Drawable target load.
        Glide.with(context)
                .load(url)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewDrawable(Application context, Uri url, CustomTarget<Drawable> customTarget) {
        // Application form of the Uri-to-Drawable target load.
        Glide.with(context)
                .load(url)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewDrawable(Context context, Uri url, CustomTarget<Drawable> customTarget) {
        // Context form of the Uri-to-Drawable target load.
        Glide.with(context)
                .load(url)
                .into(customTarget);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片为可视图片对象">
    public static void loadResPictureOutViewDrawable(Activity context, int resId, CustomTarget<Drawable> customTarget) {
        // Resource id decoded as a Drawable for customTarget, so a caller can, for instance, set
        // it on a view that Glide does not manage.
        Glide.with(context)
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewDrawable(Fragment context, int resId, CustomTarget<Drawable> customTarget) {
        // Fragment form of the resource-to-Drawable target load.
        Glide.with(context)
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewDrawable(Application context, int resId, CustomTarget<Drawable> customTarget) {
        // Application form of the resource-to-Drawable target load.
        Glide.with(context)
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewDrawable(Context context, int resId, CustomTarget<Drawable> customTarget) {
        // Context form of the resource-to-Drawable target load.
        Glide.with(context)
                .load(resId)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载网络图片为Bitmap对象">
    public static void loadWebPictureOutViewBitmap(Activity context, String url, CustomTarget<Bitmap> customTarget) {
        // Same guard as the other Activity web loads, placed before Glide.with, which would throw
        // for a destroyed Activity.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // asBitmap makes the target receive a Bitmap. The placeholder and error set here are
        // merged with sBitmapOptions by apply, which sets the same avatar again and adds the 100
        // by 100 size, so customTarget gets a small bitmap.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)

                .load(url)
                .apply(sBitmapOptions)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewBitmap(Fragment context, String url, CustomTarget<Bitmap> customTarget) {
        // Fragment form: the shared options give the avatar placeholder and error through the
        // target's onLoadStarted and onLoadFailed, plus the 100 by 100 request size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(sBitmapOptions)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewBitmap(Application context, String url, CustomTarget<Bitmap> customTarget) {
        // Application form of the 100 by 100 bitmap load, not tied to any screen.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(sBitmapOptions)
                .into(customTarget);
    }

    public static void loadWebPictureOutViewBitmap(Context context, String url, CustomTarget<Bitmap> customTarget) {
        // Null is rejected, but a destroyed Activity passed as a Context is not. The local options
        // use the launcher icon as placeholder and error and also fix the request at 100 by 100.
        if (context == null) {
            return;
        }
        //加载缩略图设置的options
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                //控制图片的大小
                .override(100, 100);//设置要外加载图片大小

        // thumbnail(0.25f) starts a second request at a quarter of the size, which usually
        // finishes first, so customTarget can receive onResourceReady for the small bitmap and
        // then again for the full one. Callers must accept two deliveries.
        Glide.with(context)
                .asBitmap()
                .load(url)
                //设置缩略图的大小，0.25表示原始图片的25%
                .thumbnail(0.25f)
                .apply(options)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片为Bitmap对象">
    public static void loadFilePictureOutViewBitmap(Activity context, File file, CustomTarget<Bitmap> customTarget) {
        // File decoded to a Bitmap at the target's own size; no placeholder, error drawable or
        // destroyed check.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewBitmap(Fragment context, File file, CustomTarget<Bitmap> customTarget) {
        // Fragment form of the file-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewBitmap(Application context, File file, CustomTarget<Bitmap> customTarget) {
        // Application form of the file-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(customTarget);
    }

    public static void loadFilePictureOutViewBitmap(Context context, File file, CustomTarget<Bitmap> customTarget) {
        // Context form of the file-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片为Bitmap对象">
    public static void loadUriPictureOutViewBitmap(Activity context, Uri uri, CustomTarget<Bitmap> customTarget) {
        // Uri decoded to a Bitmap for customTarget; the bitmap may be reused by Glide after
        // onLoadCleared, so callers must not keep it past that point.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewBitmap(Fragment context, Uri uri, CustomTarget<Bitmap> customTarget) {
        // Fragment form of the Uri-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewBitmap(Application context, Uri uri, CustomTarget<Bitmap> customTarget) {
        // Application form of the Uri-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(customTarget);

    }

    public static void loadUriPictureOutViewBitmap(Context context, Uri uri, CustomTarget<Bitmap> customTarget) {
        // Context form of the Uri-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(customTarget);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片为Bitmap对象">
    public static void loadResPictureOutViewBitmap(Activity context, int resId, CustomTarget<Bitmap> customTarget) {
        // Resource decoded to a Bitmap; vector or shape drawables are rendered into a bitmap by
        // Glide's drawable decoders.
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewBitmap(Fragment context, int resId, CustomTarget<Bitmap> customTarget) {
        // Fragment form of the resource-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewBitmap(Application context, int resId, CustomTarget<Bitmap> customTarget) {
        // Application form of the resource-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(customTarget);
    }

    public static void loadResPictureOutViewBitmap(Context context, int resId, CustomTarget<Bitmap> customTarget) {
        // Context form of the resource-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载图像数据图片为Bitmap对象">
    public static void loadDrawablePictureOutViewBitmap(Activity context, Drawable drawable, CustomTarget<Bitmap> customTarget) {
        // asBitmap draws the given Drawable into a bitmap so the target always receives a Bitmap;
        // the Drawable is not written to Glide's disk cache.
        Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(customTarget);
    }

    public static void loadDrawablePictureOutViewBitmap(Fragment context, Drawable drawable, CustomTarget<Bitmap> customTarget) {
        // Fragment form of the Drawable-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(customTarget);
    }

    public static void loadDrawablePictureOutViewBitmap(Application context, Drawable drawable, CustomTarget<Bitmap> customTarget) {
        // Application form of the Drawable-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(customTarget);
    }

    public static void loadDrawablePictureOutViewBitmap(Context context, Drawable drawable, CustomTarget<Bitmap> customTarget) {
        // Context form of the Drawable-to-Bitmap target load.
        Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(customTarget);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载网络图片圆角">


    public static void loadWebPictureRound(Activity context, String url, ImageView iv) {
        // Requests a centre crop and then applies the shared 8 px rounded-corner options. No
        // placeholder, error drawable or destroyed check is set here.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url, ImageView iv) {
        // Fragment form of the default-radius rounded web load.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureRound(Application context, String url, ImageView iv) {
        // Application form of the default-radius rounded web load.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureRound(Context context, String url, ImageView iv) {
        // Only the Context form in this group checks for null and adds the default avatar. The
        // avatar is set after apply, so it is not overridden by the shared options, which carry no
        // placeholder of their own.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(R.drawable.user_pic_defaul)
                .error(R.drawable.user_pic_defaul)
                .into(iv);
    }

    public static void loadWebPictureRound(Activity context, String url, int resId, ImageView iv) {
        // resId is set after the rounded options; with no error drawable Glide shows it again on
        // failure.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url, int resId, ImageView iv) {
        // Fragment form of the rounded web load with placeholder.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureRound(Application context, String url, int resId, ImageView iv) {
        // Application form of the rounded web load with placeholder.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureRound(Context context, String url, int resId, ImageView iv) {
        // Context form of the rounded web load with placeholder; unlike the three-argument Context
        // form, this one has no null check.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureRound(Activity context, String url, int errorId, int placeholder, ImageView iv) {
        // The one guarded overload among the two-drawable rounded web loads: a null or destroyed
        // Activity returns early. The third argument shows while loading and the fourth on
        // failure.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable rounded web load.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Application context, String url, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable rounded web load.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Context context, String url, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable rounded web load, without a null check.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    public static void loadWebPictureRoundRd(Context context, String url,long mRd ,ImageView iv) {
        // Context form that takes a radius. A new RoundedCorners is built per call from the long,
        // cast to int: 10L gives 10, while 4294967306L wraps to 10 as well, because the cast keeps
        // only the low 32 bits. It has its own name, and a same-named Context overload with an int
        // third argument already takes a placeholder.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url,long mRd ,ImageView iv) {
        // Fragment form with a long radius; an int literal here would select the placeholder
        // overload instead.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }


    public static void loadWebPictureRound(Application context, String url,long mRd ,ImageView iv) {
        // Application form with a long radius, built afresh each call rather than reusing
        // sRoundRequestOptions.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }
    public static void loadWebPictureRoundInt(Context context, String url,int mRd ,ImageView iv) {
        // Takes the radius as an int, so no cast is needed. The separate name avoids a clash with
        // loadWebPictureRound(Context, String, int, ImageView), whose int is a placeholder.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(mRd)))
                .into(iv);
    }
    public static void loadWebPictureRound(Activity context, String url,int placeholder, long mRd ,ImageView iv) {
        // Third argument is the placeholder and the long is the radius; with an int radius Java
        // would pick the two-drawable overload and treat the radius as an error drawable id.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url,int placeholder, long mRd ,ImageView iv) {
        // Fragment form with placeholder and long radius.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Application context, String url,int placeholder, long mRd ,ImageView iv) {
        // Application form with placeholder and long radius.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Context context, String url,int placeholder, long mRd ,ImageView iv) {
        // Context form with placeholder and long radius; this one is reachable under the shared
        // name because its long parameter separates it from the int-only overloads.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadWebPictureRound(Activity context, String url,int placeholder, int errorId , long mRd ,ImageView iv) {
        // Argument order here is placeholder then error then radius, the reverse of the unnamed
        // two-drawable order used by the default-radius overloads, which take the loading drawable
        // third and the failure drawable fourth.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadWebPictureRound(Fragment context, String url,int placeholder, int errorId ,long mRd , ImageView iv) {
        // Fragment form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadWebPictureRound(Application context, String url,int placeholder, int errorId ,long mRd , ImageView iv) {
        // Application form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadWebPictureRound(Context context, String url,int placeholder, int errorId ,long mRd , ImageView iv) {
        // Context form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片">
    public static void loadFilePictureRound(Activity context, File file, ImageView iv) {
        // Local file cropped to the centre and rounded with the shared 8 px radius; no guard or
        // fallback drawables.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, ImageView iv) {
        // Fragment form of the default-radius rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, ImageView iv) {
        // Application form of the default-radius rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, ImageView iv) {
        // Context form of the default-radius rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureRound(Activity context, File file, int resId, ImageView iv) {
        // Placeholder form; the placeholder itself is not rounded, because transformations apply
        // only to the loaded image.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, int resId, ImageView iv) {
        // Fragment form of the rounded file load with placeholder.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, int resId, ImageView iv) {
        // Application form of the rounded file load with placeholder.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, int resId, ImageView iv) {
        // Context form of the rounded file load with placeholder.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadFilePictureRound(Activity context, File file, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while the file loads and fourth on failure, both unrounded.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable rounded file load.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Activity context, File file, long mRd, ImageView iv) {
        // Radius given as a long and cast to int per call; with an int literal the call resolves
        // to the placeholder overload above.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, long mRd, ImageView iv) {
        // Fragment form of the rounded file load with a long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, long mRd, ImageView iv) {
        // Application form of the rounded file load with a long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, long mRd, ImageView iv) {
        // Context form of the rounded file load with a long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadFilePictureRound(Activity context, File file, int placeholder, long mRd, ImageView iv) {
        // Placeholder then long radius; a new options object is created on every call.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, int placeholder, long mRd, ImageView iv) {
        // Fragment form with placeholder and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, int placeholder, long mRd, ImageView iv) {
        // Application form with placeholder and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, int placeholder, long mRd, ImageView iv) {
        // Context form with placeholder and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadFilePictureRound(Activity context, File file, int placeholder, int errorId, long mRd, ImageView iv) {
        // Placeholder, error drawable and long radius, in that order.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadFilePictureRound(Fragment context, File file, int placeholder, int errorId, long mRd, ImageView iv) {
        // Fragment form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadFilePictureRound(Application context, File file, int placeholder, int errorId, long mRd, ImageView iv) {
        // Application form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadFilePictureRound(Context context, File file, int placeholder, int errorId, long mRd, ImageView iv) {
        // Context form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(file)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片">
    public static void loadUriPictureRound(Activity context, Uri uri, ImageView iv) {
        // Uri cropped to the centre and rounded with the shared 8 px options; no guard.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, ImageView iv) {
        // Fragment form of the default-radius rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureRound(Application context, Uri uri, ImageView iv) {
        // Application form of the default-radius rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureRound(Context context, Uri uri, ImageView iv) {
        // Context form of the default-radius rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureRound(Activity context, Uri uri, int resId, ImageView iv) {
        // Adds a placeholder, which Glide reuses on failure because no error drawable is set.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, int resId, ImageView iv) {
        // Fragment form of the rounded Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureRound(Application context, Uri uri, int resId, ImageView iv) {
        // Application form of the rounded Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureRound(Context context, Uri uri, int resId, ImageView iv) {
        // Context form of the rounded Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureRound(Activity context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Third argument shown during loading and fourth on failure.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Application context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Context context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable rounded Uri load.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Activity context, Uri uri, long mRd, ImageView iv) {
        // Long radius cast to int; a radius of 0 is accepted by the cast, while RoundedCorners
        // itself decides whether it is valid.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, long mRd, ImageView iv) {
        // Fragment form of the rounded Uri load with a long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadUriPictureRound(Application context, Uri uri, long mRd, ImageView iv) {
        // Application form of the rounded Uri load with a long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadUriPictureRound(Context context, Uri uri, long mRd, ImageView iv) {
        // Context form of the rounded Uri load with a long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadUriPictureRound(Activity context, Uri uri, int placeholder, long mRd, ImageView iv) {
        // Placeholder then long radius for a Uri source.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, int placeholder, long mRd, ImageView iv) {
        // Fragment form with placeholder and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Application context, Uri uri, int placeholder, long mRd, ImageView iv) {
        // Application form with placeholder and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Context context, Uri uri, int placeholder, long mRd, ImageView iv) {
        // Context form with placeholder and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadUriPictureRound(Activity context, Uri uri, int placeholder, int errorId, long mRd, ImageView iv) {
        // Placeholder, error drawable and long radius for a Uri source.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadUriPictureRound(Fragment context, Uri uri, int placeholder, int errorId, long mRd, ImageView iv) {
        // Fragment form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadUriPictureRound(Application context, Uri uri, int placeholder, int errorId, long mRd, ImageView iv) {
        // Application form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadUriPictureRound(Context context, Uri uri, int placeholder, int errorId, long mRd, ImageView iv) {
        // Context form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片">
    public static void loadResPictureRound(Activity context, int redId, ImageView iv) {
        // redId is the image, cropped to the centre and rounded with the shared 8 px options.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, ImageView iv) {
        // Fragment form of the default-radius rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, ImageView iv) {
        // Application form of the default-radius rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, ImageView iv) {
        // Context form of the default-radius rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadResPictureRound(Activity context, int redId, int resId, ImageView iv) {
        // redId is the image and resId the placeholder; both are ints, so swapping them compiles
        // without complaint.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, int resId, ImageView iv) {
        // Fragment form of the rounded resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, int resId, ImageView iv) {
        // Application form of the rounded resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, int resId, ImageView iv) {
        // Context form of the rounded resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureRound(Activity context, int redId, int errorId, int placeholder, ImageView iv) {
        // Three ints: image, then the drawable shown while loading, then the one shown on failure.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the three-id rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, int errorId, int placeholder, ImageView iv) {
        // Application form of the three-id rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, int errorId, int placeholder, ImageView iv) {
        // Context form of the three-id rounded resource load.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Activity context, int redId, long mRd, ImageView iv) {
        // With a long radius; calling with (activity, id, 12, iv) instead reaches the int
        // placeholder overload and treats 12 as a drawable id.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, long mRd, ImageView iv) {
        // Fragment form of the rounded resource load with a long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, long mRd, ImageView iv) {
        // Application form of the rounded resource load with a long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, long mRd, ImageView iv) {
        // Context form of the rounded resource load with a long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadResPictureRound(Activity context, int redId, int placeholder, long mRd, ImageView iv) {
        // Image id, placeholder id, then long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, int placeholder, long mRd, ImageView iv) {
        // Fragment form with placeholder and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, int placeholder, long mRd, ImageView iv) {
        // Application form with placeholder and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, int placeholder, long mRd, ImageView iv) {
        // Context form with placeholder and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadResPictureRound(Activity context, int redId, int placeholder, int errorId, long mRd, ImageView iv) {
        // Image id, placeholder, error drawable, then long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadResPictureRound(Fragment context, int redId, int placeholder, int errorId, long mRd, ImageView iv) {
        // Fragment form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadResPictureRound(Application context, int redId, int placeholder, int errorId, long mRd, ImageView iv) {
        // Application form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadResPictureRound(Context context, int redId, int placeholder, int errorId, long mRd, ImageView iv) {
        // Context form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(redId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载图像数据图片">
    public static void loadDrawablePictureRound(Activity context, Drawable drawable, ImageView iv) {
        // An in-memory Drawable is cropped and rounded by Glide, which turns it into a new bitmap;
        // the original Drawable is left as it is.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, ImageView iv) {
        // Fragment form of the default-radius rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, ImageView iv) {
        // Application form of the default-radius rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, ImageView iv) {
        // Context form of the default-radius rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Activity context, Drawable drawable, int resId, ImageView iv) {
        // Placeholder form of the rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, int resId, ImageView iv) {
        // Fragment form of the rounded Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, int resId, ImageView iv) {
        // Application form of the rounded Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, int resId, ImageView iv) {
        // Context form of the rounded Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Activity context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable rounded Drawable load.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(sRoundRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Activity context, Drawable drawable, long mRd, ImageView iv) {
        // Long radius cast to int for a Drawable source.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, long mRd, ImageView iv) {
        // Fragment form of the rounded Drawable load with a long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, long mRd, ImageView iv) {
        // Application form of the rounded Drawable load with a long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, long mRd, ImageView iv) {
        // Context form of the rounded Drawable load with a long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .into(iv);
    }

    public static void loadDrawablePictureRound(Activity context, Drawable drawable, int placeholder, long mRd, ImageView iv) {
        // Placeholder then long radius for a Drawable source.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, int placeholder, long mRd, ImageView iv) {
        // Fragment form with placeholder and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, int placeholder, long mRd, ImageView iv) {
        // Application form with placeholder and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, int placeholder, long mRd, ImageView iv) {
        // Context form with placeholder and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Activity context, Drawable drawable, int placeholder, int errorId, long mRd, ImageView iv) {
        // Placeholder, error drawable and long radius for a Drawable source.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Fragment context, Drawable drawable, int placeholder, int errorId, long mRd, ImageView iv) {
        // Fragment form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Application context, Drawable drawable, int placeholder, int errorId, long mRd, ImageView iv) {
        // Application form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }

    public static void loadDrawablePictureRound(Context context, Drawable drawable, int placeholder, int errorId, long mRd, ImageView iv) {
        // Context form with placeholder, error drawable and long radius.
        Glide.with(context)
                .load(drawable)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mRd)))
                .placeholder(placeholder)
                .error(errorId)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载网络图片圆形">
    public static void loadWebPictureCircle(Activity context, String url, ImageView iv) {
        // Guarded like the other Activity web loads. It is the only Circle variant with a built-in
        // placeholder, the trends avatar, used both while loading and on failure.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // No centerCrop call is needed, because circleCrop already scales and cuts the image to
        // the circle.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(R.mipmap.icon_trends_avatar_place_holder)
                .error(R.mipmap.icon_trends_avatar_place_holder)
                .into(iv);
    }

    public static void loadWebPictureCircle(Fragment context, String url, ImageView iv) {
        // Fragment form of the circle web load, with no placeholder or error drawable.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircle(Application context, String url, ImageView iv) {
        // Application form of the circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircle(Context context, String url, ImageView iv) {
        // Context form of the circle web load, unguarded.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircle(Activity context, String url, int resId, ImageView iv) {
        // Unguarded Activity form with a placeholder; the placeholder is shown as is, not cut to a
        // circle.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureCircle(Fragment context, String url, int resId, ImageView iv) {
        // Fragment form of the circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);

    }

    public static void loadWebPictureCircle(Application context, String url, int resId, ImageView iv) {
        // Application form of the circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureCircle(Context context, String url, int resId, ImageView iv) {
        // Context form of the circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadWebPictureCircle(Activity context, String url, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure; neither is cropped.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircle(Fragment context, String url, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircle(Application context, String url, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircle(Context context, String url, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片">
    public static void loadFilePictureCircle(Activity context, File file, ImageView iv) {
        // Local file cut to a circle with the shared options; no guard or fallbacks.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircle(Fragment context, File file, ImageView iv) {
        // Fragment form of the circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircle(Application context, File file, ImageView iv) {
        // Application form of the circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircle(Context context, File file, ImageView iv) {
        // Context form of the circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircle(Activity context, File file, int resId, ImageView iv) {
        // Circle file load with a placeholder, also shown on failure.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircle(Fragment context, File file, int resId, ImageView iv) {
        // Fragment form of the circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircle(Application context, File file, int resId, ImageView iv) {
        // Application form of the circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircle(Context context, File file, int resId, ImageView iv) {
        // Context form of the circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadFilePictureCircle(Activity context, File file, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircle(Fragment context, File file, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircle(Application context, File file, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircle(Context context, File file, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片">
    public static void loadUriPictureCircle(Activity context, Uri uri, ImageView iv) {
        // Uri cut to a circle with the shared options.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadUriPictureCircle(Fragment context, Uri uri, ImageView iv) {
        // Fragment form of the circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircle(Application context, Uri uri, ImageView iv) {
        // Application form of the circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircle(Context context, Uri uri, ImageView iv) {
        // Context form of the circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircle(Activity context, Uri uri, int resId, ImageView iv) {
        // Circle Uri load with a placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircle(Fragment context, Uri uri, int resId, ImageView iv) {
        // Fragment form of the circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircle(Application context, Uri uri, int resId, ImageView iv) {
        // Application form of the circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircle(Context context, Uri uri, int resId, ImageView iv) {
        // Context form of the circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircle(Activity context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircle(Fragment context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircle(Application context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircle(Context context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片">
    public static void loadResPictureCircle(Activity context, int redId, ImageView iv) {
        // redId is the image that is cut to a circle.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircle(Fragment context, int redId, ImageView iv) {
        // Fragment form of the circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircle(Application context, int redId, ImageView iv) {
        // Application form of the circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircle(Context context, int redId, ImageView iv) {
        // Context form of the circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircle(Activity context, int redId, int resId, ImageView iv) {
        // redId is the image and resId the uncropped placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircle(Fragment context, int redId, int resId, ImageView iv) {
        // Fragment form of the circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircle(Application context, int redId, int resId, ImageView iv) {
        // Application form of the circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircle(Context context, int redId, int resId, ImageView iv) {
        // Context form of the circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircle(Activity context, int redId, int errorId, int placeholder, ImageView iv) {
        // Image id, then the loading drawable, then the failure drawable.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircle(Fragment context, int redId, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the three-id circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircle(Application context, int redId, int errorId, int placeholder, ImageView iv) {
        // Application form of the three-id circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircle(Context context, int redId, int errorId, int placeholder, ImageView iv) {
        // Context form of the three-id circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载图像数据图片">
    public static void loadDrawablePictureCircle(Activity context, Drawable drawable, ImageView iv) {
        // In-memory Drawable turned into a circular bitmap by Glide.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Fragment context, Drawable drawable, ImageView iv) {
        // Fragment form of the circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Application context, Drawable drawable, ImageView iv) {
        // Application form of the circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Context context, Drawable drawable, ImageView iv) {
        // Context form of the circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Activity context, Drawable drawable, int resId, ImageView iv) {
        // Circle Drawable load with a placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Fragment context, Drawable drawable, int resId, ImageView iv) {
        // Fragment form of the circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Application context, Drawable drawable, int resId, ImageView iv) {
        // Application form of the circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Context context, Drawable drawable, int resId, ImageView iv) {
        // Context form of the circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Activity context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Fragment context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Application context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircle(Context context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载网络图片边框圆形">
    public static void loadWebPictureCircleBorder(Activity context, String url, ImageView iv) {
        // Applies the shared border options, so the result is a square bitmap holding a circular
        // image inside a 6 px ring; no guard or fallbacks.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Fragment context, String url, ImageView iv) {
        // Fragment form of the bordered circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Application context, String url, ImageView iv) {
        // Application form of the bordered circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Context context, String url, ImageView iv) {
        // Context form of the bordered circle web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Activity context, String url, int resId, ImageView iv) {
        // Bordered circle web load with a placeholder, which gets no ring.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Fragment context, String url, int resId, ImageView iv) {
        // Fragment form of the bordered circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Application context, String url, int resId, ImageView iv) {
        // Application form of the bordered circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Context context, String url, int resId, ImageView iv) {
        // Context form of the bordered circle web load with placeholder.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadWebPictureCircleBorder(Activity context, String url, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure, neither ringed.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Fragment context, String url, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable bordered web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Application context, String url, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable bordered web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadWebPictureCircleBorder(Context context, String url, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable bordered web load.
        Glide.with(context)
                .load(url)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载File图片">
    public static void loadFilePictureCircleBorder(Activity context, File file, ImageView iv) {
        // Local file drawn into a ringed circle by CircleBorderTransform.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Fragment context, File file, ImageView iv) {
        // Fragment form of the bordered circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Application context, File file, ImageView iv) {
        // Application form of the bordered circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Context context, File file, ImageView iv) {
        // Context form of the bordered circle file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Activity context, File file, int resId, ImageView iv) {
        // Bordered circle file load with a placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Fragment context, File file, int resId, ImageView iv) {
        // Fragment form of the bordered circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Application context, File file, int resId, ImageView iv) {
        // Application form of the bordered circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Context context, File file, int resId, ImageView iv) {
        // Context form of the bordered circle file load with placeholder.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }


    public static void loadFilePictureCircleBorder(Activity context, File file, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Fragment context, File file, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable bordered file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Application context, File file, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable bordered file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadFilePictureCircleBorder(Context context, File file, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable bordered file load.
        Glide.with(context)
                .load(file)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载Uri图片">
    public static void loadUriPictureCircleBorder(Activity context, Uri uri, ImageView iv) {
        // Uri drawn into a ringed circle.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Fragment context, Uri uri, ImageView iv) {
        // Fragment form of the bordered circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircleBorder(Application context, Uri uri, ImageView iv) {
        // Application form of the bordered circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircleBorder(Context context, Uri uri, ImageView iv) {
        // Context form of the bordered circle Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .into(iv);

    }

    public static void loadUriPictureCircleBorder(Activity context, Uri uri, int resId, ImageView iv) {
        // Bordered circle Uri load with a placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Fragment context, Uri uri, int resId, ImageView iv) {
        // Fragment form of the bordered circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Application context, Uri uri, int resId, ImageView iv) {
        // Application form of the bordered circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Context context, Uri uri, int resId, ImageView iv) {
        // Context form of the bordered circle Uri load with placeholder.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Activity context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Fragment context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable bordered Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Application context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable bordered Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadUriPictureCircleBorder(Context context, Uri uri, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable bordered Uri load.
        Glide.with(context)
                .load(uri)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载资源图片">
    public static void loadResPictureCircleBorder(Activity context, int redId, ImageView iv) {
        // redId is the image drawn into the ringed circle.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Fragment context, int redId, ImageView iv) {
        // Fragment form of the bordered circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Application context, int redId, ImageView iv) {
        // Application form of the bordered circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Context context, int redId, ImageView iv) {
        // Context form of the bordered circle resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Activity context, int redId, int resId, ImageView iv) {
        // redId is the image and resId the plain placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Fragment context, int redId, int resId, ImageView iv) {
        // Fragment form of the bordered circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Application context, int redId, int resId, ImageView iv) {
        // Application form of the bordered circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Context context, int redId, int resId, ImageView iv) {
        // Context form of the bordered circle resource load with placeholder.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Activity context, int redId, int errorId, int placeholder, ImageView iv) {
        // Image id, then the loading drawable, then the failure drawable.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Fragment context, int redId, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the three-id bordered resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Application context, int redId, int errorId, int placeholder, ImageView iv) {
        // Application form of the three-id bordered resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadResPictureCircleBorder(Context context, int redId, int errorId, int placeholder, ImageView iv) {
        // Context form of the three-id bordered resource load.
        Glide.with(context)
                .load(redId)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载图像数据图片">
    public static void loadDrawablePictureCircleBorder(Activity context, Drawable drawable, ImageView iv) {
        // In-memory Drawable drawn into a ringed circle; the ring colour also shows through any
        // transparent parts of the image, because the ring's fill is laid under the whole circle.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Fragment context, Drawable drawable, ImageView iv) {
        // Fragment form of the bordered circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Application context, Drawable drawable, ImageView iv) {
        // Application form of the bordered circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Context context, Drawable drawable, ImageView iv) {
        // Context form of the bordered circle Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Activity context, Drawable drawable, int resId, ImageView iv) {
        // Bordered circle Drawable load with a placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Fragment context, Drawable drawable, int resId, ImageView iv) {
        // Fragment form of the bordered circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Application context, Drawable drawable, int resId, ImageView iv) {
        // Application form of the bordered circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Context context, Drawable drawable, int resId, ImageView iv) {
        // Context form of the bordered circle Drawable load with placeholder.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(resId)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Activity context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Third argument shown while loading and fourth on failure.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Fragment context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Fragment form of the two-drawable bordered Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Application context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Application form of the two-drawable bordered Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }

    public static void loadDrawablePictureCircleBorder(Context context, Drawable drawable, int errorId, int placeholder, ImageView iv) {
        // Context form of the two-drawable bordered Drawable load.
        Glide.with(context)
                .load(drawable)
                .apply(sCircleBorderRequestOptions)
                .placeholder(errorId)
                .error(placeholder)
                .into(iv);
    }
    // </editor-fold>

    public static class CircleBorderTransform extends BitmapTransformation {

        /**
         * Class name used as a tag in both the disk cache key and hashCode, so a subclass with the
         * same width and colour still gets its own disk entries.
         */
        private final String ID = getClass().getName();

        /**
         * Ring width in output pixels. It and borderColor are assigned only in the constructor,
         * which keeps equals, hashCode and the cache key stable for the life of the object, as
         * Glide's caching needs.
         */
        private float borderWidth;
        /**
         * Colour int used both for the ring and, briefly, as the mask colour inside it.
         */
        private int borderColor;


        /**
         * A width of 6 and a colour resource are supplied by sCircleBorderRequestOptions; a width
         * at or above half the output edge would leave no room for the image.
         */
        public CircleBorderTransform(float borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        /**
         * Builds a square bitmap of the shorter requested edge: the image is scaled to cover the
         * inner circle, clipped to it, and then a full circle of borderColor is drawn behind it,
         * so only a ring of borderWidth stays visible around the photo.
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap source, int outWidth, int outHeight) {

            // The output is always square, so a 200 by 100 request produces a 100 by 100 bitmap,
            // with centre point 50.
            int minEdge = Math.min(outWidth, outHeight);

            float circleCenterPoint = minEdge / 2f;

            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();

            // The larger of the two scale factors makes the image cover the inner diameter on both
            // axes. With minEdge 100 and borderWidth 6 the inner diameter is 88; a 400 by 200
            // source gives max(0.22, 0.44) = 0.44, so the image is drawn at 176 by 88.
            float dx = Math.max((minEdge - borderWidth * 2) / sourceWidth, (minEdge - borderWidth * 2) / sourceHeight);
            float dstWidth = sourceWidth * dx;
            float dstHeight = sourceHeight * dx;
            // Centres the scaled image. In the example, left = (100 - 176) / 2 = -38 and top =
            // (100 - 88) / 2 = 6, so the sides spill off the canvas and are cut away, as in a
            // centre crop.
            float dstLeft = (minEdge - dstWidth) / 2f;
            float dstTop = (minEdge - dstHeight) / 2f;


            // BitmapPool.get returns a bitmap whose pixels are all transparent, which the SRC_IN
            // step relies on: only the circle drawn next counts as the destination.
            Bitmap result = bitmapPool.get(minEdge, minEdge, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            // Bitmap filtering smooths the scaling and anti-aliasing smooths the circle's edge.
            Paint photoPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            photoPaint.setColor(borderColor);

            RectF borderRect = new RectF(dstLeft, dstTop, dstWidth + dstLeft, dstHeight + dstTop);
            // Paints the inner circle, of radius minEdge/2 - borderWidth (44 in the example), as
            // an opaque mask; its colour is replaced in the next step.
            canvas.drawCircle(circleCenterPoint, circleCenterPoint, circleCenterPoint - borderWidth, photoPaint);

            // SRC_IN keeps the photo only where the mask circle is opaque, so drawing the whole
            // scaled image into borderRect leaves just its circular centre.
            photoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, null, borderRect, photoPaint);

            Paint borderPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.FILL);
            // DST_OVER paints beneath what is already there, so the full-radius circle shows only
            // in the outer ring of width borderWidth and in any transparent pixels of the photo.
            borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvas.drawCircle(circleCenterPoint, circleCenterPoint, circleCenterPoint, borderPaint);
            return result;
        }

        /**
         * The disk cache key is the class name in Glide's Key CHARSET, followed by 8 bytes: the
         * width and then the colour, each written as a 4-byte float, so transforms with different
         * values never share disk entries.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(CHARSET));
            messageDigest.update(ByteBuffer.allocate(8)
                    .putFloat(borderWidth)
                    .putFloat(borderColor)
                    .array());
        }

        /**
         * Glide compares transformations when building memory cache keys, so two instances with
         * the same colour and width count as equal. ID is not compared, since a
         * CircleBorderTransform always carries the same class name.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof CircleBorderTransform) {
                CircleBorderTransform other = (CircleBorderTransform) o;
                return other.borderColor == borderColor && other.borderWidth == borderWidth;
            } else {
                return false;
            }
        }

        /**
         * Combines width, colour and the class-name hash through Glide's Util helpers, consistent
         * with equals, so equal instances hash alike in the memory cache.
         */
        @Override
        public int hashCode() {
            int hashCode = Util.hashCode(borderWidth);
            hashCode = Util.hashCode(borderColor, hashCode);
            return Util.hashCode(ID.hashCode(), hashCode);
        }
    }
}
