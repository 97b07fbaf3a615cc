/*
 * Supplies a new empty ArrayList on each call, used as the starting list when collect gathers
 * uploaded image strings.
 */
package com.valrelix.fs.ui.order;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

final class EmptyListSupplier<R> implements Func0<R> {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier<>();

    public final List<String> emptyList() {
        return (List) new ArrayList();
    }

    @Override
    public R call() {
        return (R) emptyList();
    }
}
