/*
 * Kotlin-style extension helpers that start an intent through the shared ActivityResultManager and
 * run a function with the returned intent only when the result is RESULT_OK. The fragment variant
 * forwards to the activity variant using the fragment's host activity, so both register with the
 * same manager.
 */
package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ActivityResultExtKt {

   public static final void startForResult(Activity activity, Intent intent, final Function1<? super Intent, Unit> resultOk) {
      Intrinsics.checkParameterIsNotNull(activity, "$receiver");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
      ActivityResultManager.instance.startActivityForResult(activity, intent, new ActivityResultManager.SimpleResultListener() {
         @Override
         public void onResultOk(Intent data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            resultOk.invoke(data);
         }
      });
   }

   public static final void startForResult(Fragment fragment, Intent intent, Function1<? super Intent, Unit> resultOk) {
      Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
      // getActivity() is null when the fragment is detached, and the activity variant's not-null
      // check then throws.
      startForResult(fragment.getActivity(), intent, resultOk);
   }

}
