/*
 * Glide module that makes Glide fetch GlideUrl images through the OkHttp client supplied by the
 * app's base component.
 */
package jp.co.sydeza.shopping.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

import jp.co.sydeza.shopping.SydezaApplication;

/**
 * Android Glide OkHttpGlideModule.
 */
public class SydezaGlideModule extends OkHttpGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
        // Relies on SydezaApplication.onCreate having built the base component; before that,
        // getBaseComponent returns null and this call throws NullPointerException.
        OkHttpClient okHttpClient = SydezaApplication.getBaseComponent().okHttpClient();
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                okHttpClient));
    }
}
