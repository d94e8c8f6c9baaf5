/*
 * Static helpers for app-wide checks: boolean flags read from SpUtil, posting work through the
 * application's handler, double-click throttling, MD5-based signing and hashing, Qiniu upload
 * tokens, and reading or comparing the installed version. The only shared state is the last
 * accepted click time, which isFastDoubleClick both reads and updates.
 */
package com.evdalia.wddgsocial.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qiniu.util.Auth;
import com.evdalia.wddgsocial.common.global.JinjinApp;

import java.security.MessageDigest;

public class JinjinUtil {

    //最后一次点击时间
    private static long mLastClickTime;

    private JinjinUtil() {
    }

    /**
     * 获取是否已经登录
     *
     * @return true为已登录，false为未登录
     */
    public static boolean isSignIn() {
        return SpUtil.getBoolean("isSignIn");
    }

    /**
     * 获取是否已经绑定支付宝
     */
    public static boolean isBindAliPay() {
        return SpUtil.getBoolean("isBindAliPay");
    }

    /**
     * 在UI线程中执行
     *
     * @param runnable 需要执行的操作
     */


    public static void runOnUiThread(Runnable runnable){
        // The runnable is always posted to the application handler, so it runs later even when the
        // caller is already on that handler's thread.
        JinjinApp.getInstance().getHandler().post(runnable);
    }

    //判断是否快速点击，0.5s快速点击
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // mLastClickTime changes only when a click is accepted, so the 500 ms window counts from
        // the last accepted click: clicks at t, t+300 and t+600 return false, true, false.
        if (timeD < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    //获取sign
    public static String getSign(long currentTime, String uid) {

        String strBase = "JinJin" + Long.toString(currentTime) + uid + "YOUR_SIGN_SECRET";
        String md5Sign = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(strBase.getBytes("UTF8"));
            byte[] result = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // OR-ing with 0xFFFFFF00 forces eight hex digits, ffffffXX, so substring(6) keeps
                // exactly two and bytes below 16 get a leading zero: 0x0A becomes 0a, then 0A
                // after uppercasing, giving a 32-character result.
                sb.append(Integer.toHexString((0x000000FF & result[i]) | 0xFFFFFF00).substring(6));
            }
            md5Sign = sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty sign rather than an exception.
            md5Sign = "";
        }

        return md5Sign;
    }

    /**
     * MD5摘要
     *
     * @param content 内容
     * @return MD5以后的内容
     */
    public static String MD5(String content) {
        String md5Sign = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null content throws inside the try and yields an empty string; the hex encoding is
            // the same as in getSign.
            md.update(content.getBytes("UTF8"));
            byte[] result = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                sb.append(Integer.toHexString((0x000000FF & result[i]) | 0xFFFFFF00).substring(6));
            }
            md5Sign = sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            md5Sign = "";
        }

        return md5Sign;
    }


    /**
     * 获取七牛token
     *
     * @param accessKey
     * @param secretKey
     * @param bucket
     * @param fileKey
     */
    public static String getQiniuToken(String accessKey, String secretKey, String bucket, String fileKey) {
        Auth auth = Auth.create(accessKey, secretKey);
        String token = auth.uploadToken(bucket, fileKey);
        return token;
    }

    /**
     * 获取版本名字
     */
    public static String getVersionName(Context ctx) {
        PackageManager pkMgr = ctx.getPackageManager();
        String version = null;
        try {
            PackageInfo info = pkMgr.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the name stays null; getVersionCode below returns -1 in the same case.
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 比较两个版本名：按点分的各段数值比较（1.10.0 新于 1.9.0），缺的段按 0。a 旧于 b 时小于 0
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Segments are compared numerically up to the longer length, and missing ones count as 0:
        // 1.10 against 1.9.0 compares 1 with 1, then 10 with 9, giving 1, while 1.0 and 1 compare
        // equal.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? parseVersionPart(pa[i]) : 0L;
            long vb = i < pb.length ? parseVersionPart(pb[i]) : 0L;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parseVersionPart(String part) {
        // Keeps only leading digits after trimming, so 3-beta reads as 3 and a part with no
        // leading digit reads as 0; a digit run too long for a long throws NumberFormatException.
        String digits = part.trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context ctx) {
        PackageManager pkMgr = ctx.getPackageManager();
        int version = -1;
        try {
            PackageInfo info = pkMgr.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
