package com.valrelix.fs.ui.order;

import java.util.List;

import unnamed.aks;
import unnamed.atm;

final class ListItemAdder implements atm {
    public static final ListItemAdder INSTANCE = new ListItemAdder();

    ListItemAdder() {
    }

    @Override
    public void a(Object list, Object item) {
        addItem((List) list, (String) item);
    }

    /**
     * Appends each upload result to the list from EmptyListSupplier, in the order the results
     * arrive.
     */
    public final void addItem(List<String> list, String i) {
        aks.a((Object) i, "i");
        list.add(i);
    }
}
