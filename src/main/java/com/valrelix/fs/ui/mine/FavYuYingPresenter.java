/*
 * Shows the user's favorites of list type 2 in FavYuYingFragment, one page at a time.
 * createObservable builds the request for the page number the base class holds. The reply reaches
 * onDataLoaded or onMoreDataLoaded, and each one maps every FavoriteResponse.Item to its
 * getValue() before handing the list to the fragment. onDestroyView clears the view cache after
 * the base teardown.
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

public final class FavYuYingPresenter extends SimpleListPresenter<FavoriteResponse, FavYuYingFragment> {
   private HashMap cache;

   @Override
   protected void onDataLoaded(FavoriteResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onDataLoaded(res);
      // A null or empty first page shows the empty view (showLoading of the list's RecyclerHost).
      if(CommonExtensionsKt.isNullOrEmpty(res.getList())) {
         this.getMvpView().showLoading();
      } else {
         this.getMvpView().hideLoading();
         FavYuYingFragment fragment = this.getMvpView();
         Iterable items = res.getList();
         // collectionSizeOrDefault takes the size of the source when it is a Collection and 10
         // otherwise. For example, items [a, b, c] become [a.getValue(), b.getValue(),
         // c.getValue()] in the same order.
         Collection values = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            FavoriteResponse.Item item = (FavoriteResponse.Item)next;
            values.add(item.getValue());
         }

         // The first page replaces the list (setPage); later pages are appended.
         fragment.setPage((List)values);
      }
   }

   @Override
   public void clearViewCache() {
      // The map is cleared only when it has been created; nothing else happens here.
      if(this.cache != null) {
         this.cache.clear();
      }

   }

   @Override
   public void onMoreDataLoaded(FavoriteResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // A later page is passed on as is, with no empty check, so an empty page reaches appendPage
      // as an empty list.
      super.onMoreDataLoaded(res);
      FavYuYingFragment fragment = this.getMvpView();
      Iterable items = res.getList();
      Collection values = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
      // This path leaves the loading and empty view as they are; only onDataLoaded switches them.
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
      // The page number comes from the base class and list type 2 is sent; FavYueSaoPresenter asks
      // for type 1 through the same call.
      return ApiService.INSTANCE.fetchYuesaoCouponList(this.getPage(), 2);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
