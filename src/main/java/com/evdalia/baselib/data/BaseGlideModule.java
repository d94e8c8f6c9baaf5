package com.evdalia.baselib.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.evdalia.wddgsocial.common.network.NetworkAddress;

import java.io.InputStream;

import okhttp3.HttpUrl;

/**
 * Glide's application module: Glide's annotation processor generates GlideApp in this package from it.
 * Whatever host an image URL names (http or https), Glide fetches it from the setting wddg.server
 * (NetworkAddress.BASE_URL), keeping its path: uploaded files are served there.
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                        HttpUrl server = HttpUrl.get(NetworkAddress.BASE_URL);
                        HttpUrl url = HttpUrl.get(model.toStringUrl()).newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                        return super.buildLoadData(new GlideUrl(url.toString()), width, height, options);
                    }
                };
            }
        });
    }
}
