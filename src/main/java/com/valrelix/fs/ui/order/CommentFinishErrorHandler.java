package com.valrelix.fs.ui.order;

import unnamed.RxHelper;
import unnamed.aja;
import unnamed.akf;
import unnamed.akr;
import unnamed.aks;
import unnamed.alc;
import unnamed.alt;

/**
 * Singleton error action for the share-detail request; it passes the Throwable to
 * RxHelper.handleError and returns aja.a.
 */
final class CommentFinishErrorHandler extends akr implements akf {
    public static final CommentFinishErrorHandler INSTANCE = new CommentFinishErrorHandler();

    CommentFinishErrorHandler() {
        super(1);
    }

    @Override
    public final alt a() {
        return alc.a(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final Object a(Object p1) {
        handleError((Throwable) p1);
        return aja.a;
    }

    public final void handleError(Throwable p1) {
        aks.b(p1, "p1");
        RxHelper.handleError(p1);
    }

    @Override
    public final String b() {
        return "errorAction";
    }

    /**
     * Descriptor for one Throwable argument and a void return, matching handleError.
     */
    @Override
    public final String c() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
