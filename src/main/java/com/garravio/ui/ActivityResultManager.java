/*
 * Routes activity results to listeners registered per call. startActivityForResult gives each call
 * a fresh request code, stores the listener under it in a static sparse array, and starts
 * BridgeActivity carrying the real intent and the code as extras. onActivityResult later looks the
 * code up, drops the entry and calls the listener. The single instance is built in the static
 * initializer, and its constructor also sets the static counter and map.
 */
package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultManager {
   public static ActivityResultManager instance;
   private static AtomicInteger requestCodes;
   private static SparseArrayCompat<ActivityResultManager.ResultListener> callbacks;
   private ActivityResultManager() {
      instance = this;
      requestCodes = new AtomicInteger(1);
      callbacks = new SparseArrayCompat();
   }
  
   /**
    * Codes run 1, 2, … 65535; handing out 65535 resets the counter, so the next call gets 1 again
    * and codes stay within 16 bits.
    */
   private int nextRequestCode() {
      int requestCode = requestCodes.getAndIncrement();
      if(requestCode == '\uffff') {
         requestCodes.set(1);
      }

      return requestCode;
   }
 
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // An unknown or already used code finds no listener, and the result is ignored.
      ActivityResultManager.ResultListener listener = callbacks.get(requestCode);
      if(listener != null) {
         // Removed before dispatch, so each listener runs at most once per code.
         callbacks.remove(requestCode);
         listener.onResult(resultCode, data);
         switch(resultCode) {
         // onResultOk runs only for RESULT_OK, after onResult; a
         // screen that reports success without an intent gives it an empty one.
         case Activity.RESULT_OK:
           
            if(data == null) {
               data = new Intent();
            }

            listener.onResultOk(data);
         default:
         }
      }
   }

   public final void startActivityForResult(Activity activity, Intent intent, ActivityResultManager.ResultListener result) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      Intrinsics.checkParameterIsNotNull(result, "result");
      int requestCode = this.nextRequestCode();
      callbacks.put(requestCode, result);
      activity.startActivity((new Intent(activity, BridgeActivity.class)).putExtra("intent", intent).putExtra("requestCode", requestCode));
   }

   static {
      new ActivityResultManager();
   }

   /**
    * Kotlin callers use the manager as an object: ActivityResultManager.startActivityForResult(...)
    * from a fragment's activity.
    */
   public static void startActivityForResult(FragmentActivity activity, Intent intent, ActivityResultManager.ResultListener result) {
      instance.startActivityForResult((Activity) activity, intent, result);
   }

   public static class SimpleResultListener implements ActivityResultManager.ResultListener {
      @Override
      public void onResultOk(Intent data) {
         Intrinsics.checkParameterIsNotNull(data, "data");
      }

      @Override
      public void onResult(int resultCode, Intent data) {
         // Drops the result code, so subclasses may override either onResult overload; the
         // one-argument form is reached only through this one.
         onResult(data);
      }

      /**
       * Runs for every result, whatever its code.
       */
      public void onResult(Intent data) {
      }
   }

   public interface ResultListener {
      void onResultOk(Intent data);

      void onResult(int resultCode, Intent data);
   }
}
