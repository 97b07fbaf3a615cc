package com.valrelix.fs.ui.order;

import unnamed.RxHelper;
import unnamed.aja;
import unnamed.akf;
import unnamed.akr;
import unnamed.alc;
import unnamed.alt;

/**
 * Function object that forwards a Throwable to RxHelper.errorAction. Instances carry no state, so
 * the single INSTANCE is shared.
 */
final class ErrorActionD extends akr implements akf {
    public static final ErrorActionD INSTANCE = new ErrorActionD();
    
    ErrorActionD() {
        super(1);
    }
    
    @java.lang.Override()
    public final alt a() {
        return alc.a(RxHelper.class, "app_prodRelease");
    }
    
    @java.lang.Override()
    public java.lang.Object a(java.lang.Object o) {
        invoke((java.lang.Throwable) o);
        // Returns the unit value because the function interface requires a return value even
        // though errorAction returns nothing.
        return aja.a;
    }
    
    public final void invoke(java.lang.Throwable p1) {
        RxHelper.errorAction(p1);
    }
    
    @java.lang.Override()
    public final java.lang.String b() {
        return "errorAction";
    }
    
    /**
     * This descriptor must match the errorAction signature, taking a Throwable and returning void.
     */
    @java.lang.Override()
    public final java.lang.String c() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
