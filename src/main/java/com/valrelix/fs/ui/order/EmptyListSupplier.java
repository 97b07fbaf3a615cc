package com.valrelix.fs.ui.order;

import java.util.ArrayList;
import java.util.List;

import unnamed.ato;

final class EmptyListSupplier<R> implements ato<R> {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier<>();

    /**
     * A new ArrayList on every call, so each run collects urls into its own list.
     */
    public final List<String> emptyList() {
        return (List) new ArrayList();
    }

    @Override
    public R call() {
        return (R) emptyList();
    }
}
