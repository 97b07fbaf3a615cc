package com.valrelix.fs.ui.pub;

import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.RefreshEvent;
import unnamed.RxBus;
import unnamed.Unit;

/**
 * Callback that only posts a RefreshEvent on the bus, so listeners can reload their area lists.
 */
final class ResetEvent extends LambdaBase implements Function0 {
    public static final ResetEvent INSTANCE = new ResetEvent();

    ResetEvent() {
        super(0);
    }

    public final void postResetEvent() {
        RxBus.instance.post(new RefreshEvent());
    }

    @Override
    public Object a() {
        postResetEvent();
        return Unit.a;
    }
}
