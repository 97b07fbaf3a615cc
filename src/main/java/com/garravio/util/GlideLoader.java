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
    public static GlideLoader instance;

    public final RequestManager getRequestManager() {
        RequestManager b2 = Glide.with(AppHolder.getContext());
        Intrinsics.checkExpressionValueIsNotNull((Object) b2, "Glide.with(AppBridge.AppContext())");
        return b2;
    }

    /**
     * Mask bits 4 and 8 default the placeholder and error image to defE2; bit 16 means no
     * listener.
     */
    public static void loadImage$default(GlideLoader glideLoader, ImageView imageView, String str, Integer num, Integer num2, RequestListener gjVar, int i, Object obj) {
        if ((i & 4) != 0) {
            num = Integer.valueOf(AppRes.DrawableRes.defE2);
        }
        if ((i & 8) != 0) {
            num2 = Integer.valueOf(AppRes.DrawableRes.defE2);
        }
        if ((i & 16) != 0) {
            gjVar = null;
        }
        glideLoader.loadImage(imageView, str, num, num2, gjVar);
    }

    /**
     * num is the placeholder and num2 the error image; either being null fails through aks.a.
     */
    public final void loadImage(ImageView imageView, String str, Integer num, Integer num2, RequestListener<String, GlideDrawable> gjVar) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(str, "url");
        DrawableRequestBuilder<String> builder = getRequestManager().load(str).listener(gjVar);
        if (num == null) {
            Intrinsics.throwNpe();
        }
        DrawableRequestBuilder<String> a2 = builder.placeholder(num.intValue());
        if (num2 == null) {
            Intrinsics.throwNpe();
        }
        // Caches the source data, then applies d() before loading into the view.
        a2.error(num2.intValue()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    static {
        new GlideLoader();
    }

    /**
     * The same loader, under the name of a Kotlin object's instance.
     */
    public static final GlideLoader INSTANCE = instance;

    /**
     * Kotlin callers use the loader as an object: GlideLoader.loadImage(view, url) with the default
     * placeholder and error image, or with their own.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImage$default(instance, imageView, url, null, null, null, 28, null);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder, int error, RequestListener<String, GlideDrawable> listener) {
        instance.loadImage(imageView, url, Integer.valueOf(placeholder), Integer.valueOf(error), listener);
    }

    public final <T extends ImageView> void loadImage(T imageView, CharSequence url) {
        loadImage(imageView, url.toString());
    }

    private GlideLoader() {
        instance = this;
    }
}
