package com.valrelix.fs.ui.baby;

import unnamed.Action1;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a Function1 to Action1; the returned value is only null-checked and then dropped.
 */
final class PhoneActionAdapter implements Action1 {
    private final Function1 action;

    PhoneActionAdapter(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.a(this.action.invoke(obj), "invoke(...)");
    }
}
