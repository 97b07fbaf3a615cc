/*
 * Zip function for WageListPresenter. It merges the two wage responses into a single array so that
 * one subscriber receives both item lists.
 */
package com.valrelix.fs.ui.order;

import java.util.List;

import rx.functions.Func2;
import unnamed.WageListResponse;

// Pairs the item lists of the two wage responses.
final class WageListCombiner<T1, T2, R> implements Func2 {
   public static final WageListCombiner INSTANCE = new WageListCombiner<>();

   public final List<WageListResponse.WageItem>[] combine(WageListResponse first, WageListResponse second) {
      // The order is fixed: index 0 holds the first response's items and index 1 the second's.
      return new List[]{first.getItems(), second.getItems()};
   }

   @Override
   public Object call(Object first, Object second) {
      return this.combine((WageListResponse)first, (WageListResponse)second);
   }
}
