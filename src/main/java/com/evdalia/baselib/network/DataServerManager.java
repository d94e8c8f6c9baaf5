/*
 * Builds, on first use, a Retrofit NetApi over an OkHttp client that stamps each request through
 * InterceptorUtil, with one Gson instance converting bodies both ways. getInstance and
 * clearInstance both hold the class monitor, so building and dropping the instance never
 * interleave. After clearInstance, the next getInstance builds a new client and NetApi, while
 * callers that kept the old NetApi go on using it.
 */
package com.evdalia.baselib.network;

import com.google.gson.Gson;
import com.evdalia.baselib.data.NetApi;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Holds the one NetApi of the app: Retrofit on NetApi.BASE_URL (the setting wddg.server), bodies in JSON through
 * Gson, answers as RxJava Observables.
 */
public class DataServerManager {

    /** The test-environment switch of the sign-in screen; both environments are the server that wddg.server names. */
    public static boolean isTest;

    private static DataServerManager instance;

    private final NetApi netApi;

    private DataServerManager() {
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtil.SDKInterceptor()).build();
        netApi = new Retrofit.Builder()
                .baseUrl(NetApi.BASE_URL)
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Decodes the response stream straight into the declared return type; the
                        // finally closes the body even when Gson throws, which releases the
                        // connection.
                        return body -> {
                            try {
                                return gson.fromJson(body.charStream(), type);
                            } finally {
                                body.close();
                            }
                        };
                    }

                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
                        // Serializes with the parameter's declared type rather than the value's
                        // runtime class.
                        return value -> RequestBody.create(MediaType.get("application/json; charset=UTF-8"), gson.toJson(value, type));
                    }
                })
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(NetApi.class);
    }

    public static synchronized DataServerManager getInstance() {
        // Null on the first call and after clearInstance.
        if (instance == null) {
            instance = new DataServerManager();
        }
        return instance;
    }

    public NetApi getNetApi() {
        return netApi;
    }

    /** Drops the instance; the next getInstance builds the NetApi again. */
    public void clearInstance() {
        // Locks DataServerManager.class, the same monitor that the static synchronized getInstance
        // takes.
        synchronized (DataServerManager.class) {
            instance = null;
        }
    }
}
