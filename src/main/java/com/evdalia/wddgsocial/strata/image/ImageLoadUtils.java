/*
 * Static Glide wrappers that load a URL or a resource id into an ImageView, each with a
 * placeholder, an error image and no animation. Every call builds a fresh RequestOptions and binds
 * its request to the given context. The layout-background, blur, circle, rounded-corner, mask and
 * gone variants have empty bodies, so calling them leaves the view unchanged.
 */
package com.evdalia.wddgsocial.strata.image;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdalia.wddgsocial.R;

/**
 * @Description:Glide的静态封装方法
 */
public class ImageLoadUtils {

    /**
     *  加载图片
     * @param context
     * @param url   图片路径
     * @param iv    赋值Imageview
     */
    public static void loadImage(Context context, String url, final ImageView iv){
        // holder_image is shown both while loading and when the load fails. dontAnimate drops
        // Glide's default transition, so the loaded image replaces the placeholder at once.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.holder_image)
                .dontAnimate()
                .error(R.drawable.holder_image);
        // Glide.with ties the request to the context's lifecycle, and into(iv) replaces any
        // earlier request on the same ImageView.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param createImage drawable/mipmap等资源文件图片
     * @param iv
     */
    public static void loadImage(Context context, int createImage, final ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.holder_image)
                .dontAnimate()
                .error(R.drawable.holder_image);
        // load(int) treats the value as a drawable or mipmap resource id, with the same
        // holder_image placeholder and error image.
        Glide.with(context)
                .load(createImage)
                .apply(options)
                .into(iv);
    }


    /**
     *  加载图片
     * @param context
     * @param errorimg 错误显示图
     * @param url   图片路径
     * @param imgeview    赋值Imageview
     */
    public static void loadImage(Context context, int errorimg,String url,  final ImageView imgeview){
        // The single errorimg resource serves as both the loading placeholder and the failure
        // image.
        RequestOptions options = new RequestOptions()
                .error(errorimg)
                .placeholder(errorimg)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imgeview);
    }


    /**
     *  加载图片
     * @param context
     * @param errorimg 错误显示图
     * @param emptyimg 占位图
     * @param url   图片路径
     * @param imgeview
     */
    public static void loadImage(Context context, int errorimg,int emptyimg, String url, final ImageView imgeview){
        // Unlike the overload above, the loading and failure images can differ. For example, with
        // emptyimg A and errorimg B, a failing URL shows A while loading and then B.
        RequestOptions options = new RequestOptions()
                .error(errorimg)
                .placeholder(emptyimg)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imgeview);
    }


    /**
     * 空实现
     */
    public static void loadImageGone(Context context, final ImageView imageView, String model) {
    }

    /**
     * 空实现
     */
    public static void loadImage(Context context, int errorimg,String url, RelativeLayout bgLayout){
    }


    /**
     * 空实现
     */
    public static void loadImage(Context context, int errorimg, String url, LinearLayout bgLayout) {
    }

    /**
     * 空实现
     */
    public static void loadImage(Context context, int errorimg, String url, final FrameLayout frameBg) {
    }


    /**
     * 空实现
     */
    public static void loadImageBlur(Context context, int errorimg, String url, RelativeLayout bgLayout) {
    }


    /**
     * 空实现
     */
    public static void loadImageBlur(Context context, int errorimg, String url, LinearLayout bgLayout) {
    }

    /**
     * 空实现
     */
    public static void loadImageToCircle(Application context, int errorimg, String url, ImageView imgeview) {
    }


    /**
     * 空实现
     */
    public static void loadImageToCircleAndBlur(Application context, int errorimg, String url, ImageView imgeview) {
    }


    /**
     * 空实现
     */
    public static void loadImageToRoundedCorners(Application context, int errorimg, String url, ImageView imgeview) {
    }

    /**
     * 空实现
     */
    public static void loadImageToMask(Context context, int errorimg, String url, ImageView imgeview) {
    }

}
