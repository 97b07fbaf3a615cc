/*
 * Hosts LoginFragment inside SingleFragmentActivity and builds the intents that open it. The
 * companion packs an optional title and key/value arguments into a
 * SingleFragmentActivity.FragmentOption stored under the "extra" key. The static createIntent is
 * the short form with no title and no arguments. findCachedView keeps the result of each
 * findViewById lookup, keyed by id.
 */
package com.valrelix.fs.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LoginActivity extends SingleFragmentActivity {
   public static final LoginActivityCompanion Companion = new LoginActivityCompanion((DefaultConstructorMarker)null);
   private HashMap viewCache;

   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null result is stored too, but get returns null for it, so a missing view is looked up
      // again on every call.
      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public int getBackIcon() {
      return 0;
   }

   /**
    * The intent of the login screen with no title, as the Kotlin screens ask for it.
    */
   public static Intent createIntent(Context ctx) {
      // The null is taken as the title and the varargs stay empty, so args passes its non-null
      // check.
      return Companion.createIntent(ctx, null);
   }

   public static final class LoginActivityCompanion {
      private LoginActivityCompanion() {
      }

      public LoginActivityCompanion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * This is the Kotlin default-argument bridge. When bit 2 of mask is set, the title becomes
       * null, so mask 2 with title "x" still gives an untitled intent; args is passed on as given.
       */
      public static Intent createIntent$default(LoginActivityCompanion companion, Context ctx, String title, Pair[] args, int mask, Object unused) {
         return companion.createIntent(ctx, (mask & 2) != 0?(String)null:title, args);
      }

      public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>... args) {
         Intrinsics.checkParameterIsNotNull(ctx, "ctx");
         Intrinsics.checkParameterIsNotNull(args, "args");
         // The FragmentOption is cast to Serializable so that putExtra stores the title, fragment
         // class and arguments as one extra under "extra".
         Intent intent = (new Intent(ctx, LoginActivity.class)).putExtra("extra", (Serializable)(new SingleFragmentActivity.FragmentOption(title, LoginFragment.class, args)));
         Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, LoginActivit…agment::class.java,args))");
         return intent;
      }
   }
}
