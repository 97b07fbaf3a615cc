package com.garravio.util;

import android.widget.ImageView;

import unnamed.aks;
import unnamed.ax;
import unnamed.bb;
import unnamed.be;
import unnamed.cg;
import unnamed.ex;
import unnamed.gj;

public final class GlideLoader {
    public static GlideLoader instance;

    public final be getRequestManager() {
        be b2 = bb.b(AppHolder.getContext());
        aks.a((Object) b2, "Glide.with(AppBridge.AppContext())");
        return b2;
    }

    /**
     * Mask bits 4 and 8 default the placeholder and error image to defE2; bit 16 means no
     * listener.
     */
    public static void loadImage$default(GlideLoader glideLoader, ImageView imageView, String str, Integer num, Integer num2, gj gjVar, int i, Object obj) {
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
    public final void loadImage(ImageView imageView, String str, Integer num, Integer num2, gj<String, ex> gjVar) {
        aks.b(imageView, "imageView");
        aks.b(str, "url");
        ax<String> builder = getRequestManager().a(str).a(gjVar);
        if (num == null) {
            aks.a();
        }
        ax<String> a2 = builder.a(num.intValue());
        if (num2 == null) {
            aks.a();
        }
        // Caches the source data, then applies d() before loading into the view.
        a2.b(num2.intValue()).a(cg.SOURCE).d().a(imageView);
    }

    static {
        new GlideLoader();
    }

    private GlideLoader() {
        instance = this;
    }
}
