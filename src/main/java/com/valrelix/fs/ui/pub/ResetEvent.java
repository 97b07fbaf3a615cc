/*
 * Zero-argument function that posts a new RefreshEvent on the shared RxBus each time it is
 * invoked. SelectAreaFragment passes its single INSTANCE to CityRepository.getChildCities.
 */
package com.valrelix.fs.ui.pub;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RefreshEvent;
import unnamed.RxBus;
import kotlin.Unit;

final class ResetEvent extends Lambda implements Function0 {
    public static final ResetEvent INSTANCE = new ResetEvent();

    ResetEvent() {
        super(0);
    }

    public final void postResetEvent() {
        RxBus.instance.post(new RefreshEvent());
    }

    @Override
    public Object invoke() {
        postResetEvent();
        return Unit.INSTANCE;
    }
}
