/*
 * Shows the user's favorites of list type 1 in FavYueSaoFragment, one page at a time.
 * createObservable builds the request for the current page. Replies arrive in onDataLoaded or
 * onMoreDataLoaded, where each FavoriteResponse.Item is reduced to its getValue() and passed to
 * the fragment. onDestroyView clears the view cache after the base class has torn down.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiService;
import kotlin.collections.CollectionsKt;
import unnamed.FavoriteResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListResponse;
import rx.Observable;

public final class FavYueSaoPresenter extends SimpleListPresenter<FavoriteResponse, FavYueSaoFragment> {
   private HashMap cache;

   @Override
   protected void onDataLoaded(FavoriteResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onDataLoaded(res);
      // A null or empty first page shows the empty view (RecyclerHost.showLoading) and nothing is
      // added to the list.
      if(CommonExtensionsKt.isNullOrEmpty(res.getList())) {
         this.getMvpView().showLoading();
      } else {
         this.getMvpView().hideLoading();
         FavYueSaoFragment fragment = this.getMvpView();
         Iterable items = res.getList();
         // The new list is presized from the source when it is a Collection, otherwise to 10. For
         // example, two items x and y give [x.getValue(), y.getValue()].
         Collection values = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            FavoriteResponse.Item item = (FavoriteResponse.Item)next;
            values.add(item.getValue());
         }

         // The first page replaces the list (setPage); later pages in onMoreDataLoaded are appended.
         fragment.setPage((List)values);
      }
   }

   @Override
   public void clearViewCache() {
      // The cache map is cleared only if it exists.
      if(this.cache != null) {
         this.cache.clear();
      }

   }

   @Override
   public void onMoreDataLoaded(FavoriteResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // Base bookkeeping runs before the items are mapped; an empty page reaches appendPage as an
      // empty list.
      super.onMoreDataLoaded(res);
      FavYueSaoFragment fragment = this.getMvpView();
      Iterable items = res.getList();
      Collection values = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
      // Only the item values are mapped here; the loading and empty state is not changed on this
      // path.
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         FavoriteResponse.Item item = (FavoriteResponse.Item)next;
         values.add(item.getValue());
      }

      fragment.appendPage((List)values);
   }

   @Override
   public Observable<FavoriteResponse> createObservable() {
      // Type 1 selects this list; FavYuYingPresenter sends 2 to the same endpoint.
      return ApiService.INSTANCE.fetchYuesaoCouponList(this.getPage(), 1);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
