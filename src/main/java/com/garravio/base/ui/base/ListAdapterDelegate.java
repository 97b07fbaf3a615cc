package com.garravio.base.ui.base;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewHolderBase;

public interface ListAdapterDelegate<T> extends ListHelper.AdapterHost<T> {
    ViewHolderBase getAdapter();

    List<T> getItems();

    default ListAdapterDelegate<T> setItems(List<? extends T> items) { return ListAdapterDelegateDefaults.replaceAll(this, items); }

    default ListAdapterDelegate<T> removeAt(int position) { return ListAdapterDelegateDefaults.removeItemAt(this, position); }

    default ListAdapterDelegate<T> addItemAt(int position, T item) { return ListAdapterDelegateDefaults.insertItemAt(this, position, item); }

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
        public static <T> ListAdapterDelegate<T> replaceAll(ListAdapterDelegate<T> $receiver, List<? extends T> items) {
            Intrinsics.checkParameterIsNotNull(items, "array");
            $receiver.getItems().clear();
            $receiver.getItems().addAll((Collection)items);
            return $receiver;
        }

        public static <T> ListAdapterDelegate<T> removeItem(ListAdapterDelegate<T> $receiver, T item) {
            return $receiver.removeAt($receiver.getItems().indexOf(item));
        }

        public static <T> ListAdapterDelegate<T> insertItemAt(ListAdapterDelegate<T> $receiver, int position, T item) {
            $receiver.getItems().add(position, item);
            $receiver.onItemInserted(position);
            return $receiver;
        }

        public static <T> ListAdapterDelegate<T> removeItemAt(ListAdapterDelegate<T> $receiver, int position) {
            $receiver.getItems().remove(position);
            $receiver.onItemRemoved(position);
            return $receiver;
        }

        public static <T> ListAdapterDelegate<T> setItemsAndRefresh(ListAdapterDelegate<T> $receiver, List<? extends T> items) {
            Intrinsics.checkParameterIsNotNull(items, "array");
            $receiver.setItems(items);
            $receiver.onDataChanged();
            return $receiver;
        }

        public static <T> ListAdapterDelegate<T> addAll(ListAdapterDelegate<T> $receiver, List<? extends T> items) {
            Intrinsics.checkParameterIsNotNull(items, "data");
            $receiver.getItems().addAll((Collection)items);
            return $receiver;
        }

        public static <T> void notifyInserted(ListAdapterDelegate<T> $receiver, int position) {
            $receiver.getAdapter().notifyItemInserted(position);
        }

        public static <T> void notifyRemoved(ListAdapterDelegate<T> $receiver, int position) {
            $receiver.getAdapter().notifyItemRemoved(position);
        }

        public static <T> void notifyDataChanged(ListAdapterDelegate<T> $receiver) {
            $receiver.getAdapter().notifyDataSetChanged();
        }
    }
}
