/*
 * Accumulator for collect that appends each uploaded image string, in emission order, to the list
 * from EmptyListSupplier.
 */
package com.valrelix.fs.ui.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action2;

final class ListItemAdder implements Action2 {
    public static final ListItemAdder INSTANCE = new ListItemAdder();

    ListItemAdder() {
    }

    @Override
    public void call(Object list, Object item) {
        addItem((List) list, (String) item);
    }

    public final void addItem(List<String> list, String i) {
        // A null string fails here, before it is added.
        Intrinsics.checkExpressionValueIsNotNull((Object) i, "i");
        list.add(i);
    }
}
