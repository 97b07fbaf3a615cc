/*
 * Loads a URL into an ImageView through Glide, bound to the application context, with a
 * placeholder and an error drawable. It caches source data on disk and uses no animation. The
 * single instance is created in the static block and stored by the constructor, and the static
 * loadImage goes through loadImage$default to fill the default drawables.
 */
package com.garravio.util;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public final class GlideLoader {
    /**
     * Set by the private constructor when the class initialises; every static call goes through
     * it.
     */
    public static GlideLoader instance;

    public final RequestManager getRequestManager() {
        RequestManager requestManager = Glide.with(AppHolder.getContext());
        Intrinsics.checkExpressionValueIsNotNull(requestManager, "Glide.with(AppBridge.AppContext())");
        return requestManager;
    }

    /**
     * In the mask, bit 4 replaces placeholder, bit 8 replaces error and bit 16 replaces listener
     * with their defaults. The static loadImage passes 28, which is 4+8+16, so all three take
     * defaults.
     */
    public static void loadImage$default(GlideLoader glideLoader, ImageView imageView, String url, Integer placeholder, Integer error, RequestListener listener, int i, Object obj) {
        if ((i & 4) != 0) {
            placeholder = Integer.valueOf(AppRes.DrawableRes.defE2);
        }
        if ((i & 8) != 0) {
            error = Integer.valueOf(AppRes.DrawableRes.defE2);
        }
        if ((i & 16) != 0) {
            listener = null;
        }
        glideLoader.loadImage(imageView, url, placeholder, error, listener);
    }

    /**
     * Either the placeholder or the error image being null fails through Intrinsics.throwNpe.
     */
    public final void loadImage(ImageView imageView, String url, Integer placeholder, Integer error, RequestListener<String, GlideDrawable> listener) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(url, "url");
        DrawableRequestBuilder<String> builder = getRequestManager().load(url).listener(listener);
        if (placeholder == null) {
            Intrinsics.throwNpe();
        }
        DrawableRequestBuilder<String> request = builder.placeholder(placeholder.intValue());
        if (error == null) {
            Intrinsics.throwNpe();
        }
        // Caches the source data, then applies dontAnimate before loading into the view.
        request.error(error.intValue()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    static {
        // Creating the object is enough, because the constructor stores it in instance.
        new GlideLoader();
    }

    /**
     * Kotlin callers use the loader as an object: GlideLoader.loadImage(view, url) with the default
     * placeholder and error image.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImage$default(instance, imageView, url, null, null, null, 28, null);
    }

    /**
     * Takes any CharSequence URL as a String and hands it to the static form, which uses the
     * default drawables.
     */
    public final <T extends ImageView> void loadImage(T imageView, CharSequence url) {
        loadImage(imageView, url.toString());
    }

    private GlideLoader() {
        instance = this;
    }
}
