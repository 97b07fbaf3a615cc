/*
 * Backs two server updates on the profile screen: uploading a file and then recording its path,
 * and recording a date. uploadFile shows a progress dialog and calls saveEndpoint once
 * FileUploader reports success. saveEndpoint and saveDate each send addRecord, and only after the
 * server answers do they store the value through ServerClock and ask the view to refresh its list.
 * Record errors go to RxHelper.handleError through EndpointErrorAction and DateErrorAction.
 */
package com.valrelix.fs.ui.mine;

import android.app.ProgressDialog;

import com.valrelix.fs.R;
import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeBase;
import org.jetbrains.anko.AndroidDialogsKt;
import unnamed.FileUploader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RetryEvent;
import unnamed.RxBus;
import unnamed.RxHelper;
import unnamed.ServerClock;

public final class MinePresenter extends BasePresenter<RefreshCallback> {
   private HashMap cache;

   private final void saveEndpoint(final String endpoint) {
      // Default-argument mask 13 (binary 1101) marks the first, third and fourth parameters as
      // defaulted, so only the second, the uploaded path, is sent.
      Observable observable = ApiService.addRecord$default(ApiService.INSTANCE, null, endpoint, null, 0, 13, null);
      Action1 successAction = new Action1() {
         @Override
         public void call(Object value) {
            this.onSuccess((ChargeBase)value);
         }

         public final void onSuccess(ChargeBase it) {
            // The stored URL is the endpoint (the resource, or the server the app runs against)
            // joined to the path with "/", for example base "/" "a.jpg" gives base/a.jpg.
            String url = ApiService.getEndpoint() + "/" + endpoint;
            ServerClock.instance.saveEndpoint(url);
            // The RetryEvent is posted on RxBus before the view refreshes its list.
            RxBus.instance.post(new RetryEvent());
            MinePresenter.this.getMvpView().onListRefresh();
         }
      };
      Function1 errorFunction = EndpointErrorAction.INSTANCE;
      Action1 errorAction = null;
      if(errorFunction != null) {
         errorAction = new FunctionListener(errorFunction);
      }

      RxHelper.bindSubscription(observable.subscribe(successAction, errorAction), this.getMvpView().provide());
   }

   public final void uploadFile(File file) {
      Intrinsics.checkParameterIsNotNull(file, "file");
      Function1 func = ProgressFormatAction.INSTANCE;
      // ProgressFormatAction sets the dialog's number format to kilobytes before the dialog is
      // shown.
      final ProgressDialog dialog = AndroidDialogsKt.indeterminateProgressDialog(this.getActivity(), "正在上传", null, func);
      dialog.show();
      // Mask 64 marks the seventh parameter as defaulted, so the false given there is replaced by
      // its default.
      FileUploader.upload$default(FileUploader.instance, "", file, new HashMap(), 256, 256, new FileUploader.Callback() {
         @Override
         public void onProgress(long current, long total) {
            // Integer division turns bytes into whole kilobytes; for example, 2560 of 10240 bytes
            // gives progress 2 of max 10.
            dialog.setMax((int)(total / 1024));
            dialog.setProgress((int)(current / 1024));
         }

         @Override
         public void onError(String error) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            // A failed upload only closes the dialog; the error text is not shown.
            dialog.dismiss();
         }

         @Override
         public void onSuccess(String path) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            // The record request starts before the dialog closes, and its result arrives later
            // through saveEndpoint's callbacks.
            MinePresenter.this.saveEndpoint(path);
            dialog.dismiss();
         }
      }, false, 64, null);
   }

   public final void saveDate(final Date date) {
      Intrinsics.checkParameterIsNotNull(date, "date");
      // Mask 11 (binary 1011) defaults the first, second and fourth parameters, so only the third,
      // the date, is sent.
      Observable observable = ApiService.addRecord$default(ApiService.INSTANCE, null, null, date, 0, 11, null);
      Action1 successAction = new Action1() {
         @Override
         public void call(Object value) {
            this.onSuccess((ChargeBase)value);
         }

         public final void onSuccess(ChargeBase it) {
            // The local date changes only after the server accepts the record; on failure it keeps
            // its old value.
            ServerClock.instance.saveDate(date);
            MinePresenter.this.getMvpView().onListRefresh();
         }
      };
      Function1 errorFunction = DateErrorAction.INSTANCE;
      Action1 errorAction = null;
      if(errorFunction != null) {
         errorAction = new FunctionListener(errorFunction);
      }

      RxHelper.bindSubscription(observable.subscribe(successAction, errorAction), this.getMvpView().provide());
   }

   @Override
   public void clearViewCache() {
      if(this.cache != null) {
         this.cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
