/*
 * Keeps a list-backed adapter in step with its item list. Default methods change the list returned
 * by getItems() and then tell getAdapter() which positions changed, through static helpers that do
 * the work. Single inserts and removals send item-level notifications, appending sends a full
 * refresh, and setItems changes the list without any notification. Each changing method returns
 * the delegate so calls can be chained.
 */
package com.garravio.base.ui.base;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewHolderBase;

public interface ListAdapterDelegate<T> extends ListHelper.AdapterHost<T> {
    ViewHolderBase getAdapter();

    List<T> getItems();

    /**
     * Nothing is redrawn here, so call onDataChanged() afterwards, as setItemsAndRefresh does.
     */
    default ListAdapterDelegate<T> setItems(List<? extends T> items) { return ListAdapterDelegateDefaults.replaceAll(this, items); }

    default ListAdapterDelegate<T> removeAt(int position) { return ListAdapterDelegateDefaults.removeItemAt(this, position); }

    default ListAdapterDelegate<T> addItemAt(int position, T item) { return ListAdapterDelegateDefaults.insertItemAt(this, position, item); }

    /**
     * Removes the first equal item. An item not in the list gives index -1, which a standard
     * list's remove rejects with IndexOutOfBoundsException.
     */
    default ListAdapterDelegate<T> removeItem(T item) { return ListAdapterDelegateDefaults.removeItem(this, item); }

    default void onItemInserted(int position) { ListAdapterDelegateDefaults.notifyInserted(this, position); }

    default void onItemRemoved(int position) { ListAdapterDelegateDefaults.notifyRemoved(this, position); }

    default void onDataChanged() { ListAdapterDelegateDefaults.notifyDataChanged(this); }

    /**
     * Adds the items after those shown and shows them.
     */
    default ListAdapterDelegate<T> appendAll(List<? extends T> items) {
        ListAdapterDelegateDefaults.addAll(this, items);
        onDataChanged();
        return this;
    }

    public static final class ListAdapterDelegateDefaults {
        public static <T> ListAdapterDelegate<T> replaceAll(ListAdapterDelegate<T> delegate, List<? extends T> items) {
            // Clearing comes before copying, so items must be a different list from getItems():
            // passing that same list leaves it empty.
            Intrinsics.checkParameterIsNotNull(items, "array");
            delegate.getItems().clear();
            delegate.getItems().addAll(items);
            return delegate;
        }

        public static <T> ListAdapterDelegate<T> removeItem(ListAdapterDelegate<T> delegate, T item) {
            return delegate.removeAt(delegate.getItems().indexOf(item));
        }

        public static <T> ListAdapterDelegate<T> insertItemAt(ListAdapterDelegate<T> delegate, int position, T item) {
            // The list is changed before the adapter is told, so the adapter sees the new size
            // when it handles the notification.
            delegate.getItems().add(position, item);
            delegate.onItemInserted(position);
            return delegate;
        }

        public static <T> ListAdapterDelegate<T> removeItemAt(ListAdapterDelegate<T> delegate, int position) {
            delegate.getItems().remove(position);
            delegate.onItemRemoved(position);
            return delegate;
        }

        public static <T> ListAdapterDelegate<T> setItemsAndRefresh(ListAdapterDelegate<T> delegate, List<? extends T> items) {
            Intrinsics.checkParameterIsNotNull(items, "array");
            // Goes through setItems so that an implementation overriding it is still used.
            delegate.setItems(items);
            delegate.onDataChanged();
            return delegate;
        }

        public static <T> ListAdapterDelegate<T> addAll(ListAdapterDelegate<T> delegate, List<? extends T> items) {
            // Only the list changes here; appendAll follows it with a full refresh.
            Intrinsics.checkParameterIsNotNull(items, "data");
            delegate.getItems().addAll(items);
            return delegate;
        }

        public static <T> void notifyInserted(ListAdapterDelegate<T> delegate, int position) {
            delegate.getAdapter().notifyItemInserted(position);
        }

        public static <T> void notifyRemoved(ListAdapterDelegate<T> delegate, int position) {
            delegate.getAdapter().notifyItemRemoved(position);
        }

        public static <T> void notifyDataChanged(ListAdapterDelegate<T> delegate) {
            delegate.getAdapter().notifyDataSetChanged();
        }
    }
}
