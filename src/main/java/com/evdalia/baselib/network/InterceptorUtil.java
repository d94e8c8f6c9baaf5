package com.evdalia.baselib.network;

import android.os.Build;

import okhttp3.Interceptor;

public class InterceptorUtil {

    /** Tells the server the Android SDK level of the device with every request (header "sdk"). */
    public static Interceptor SDKInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder().header("sdk", String.valueOf(Build.VERSION.SDK_INT)).build());
    }
}
