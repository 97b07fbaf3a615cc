/*
 * Builds and shows the app's standard dialogs: a progress dialog, an OK-only message dialog, and
 * confirm dialogs whose OK button runs a caller function. The static methods of Dialogs forward to
 * one shared DialogFactory, which does the work. Each builder-based method sets the message and
 * buttons, lets an optional init function adjust the builder last, then shows the dialog and
 * returns it. Button and key handling comes from the small shared listener classes of this
 * package.
 */
package com.garravio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Dialogs {


    /**
     * The one factory behind every static method, made through the public constructor that takes a
     * marker argument, here null.
     */
    public static final DialogFactory factory = new DialogFactory(null);

    /*
     * Kotlin callers use Dialogs as an object: Dialogs.showPositiveDialog(...) and the like.
     */

    public static AlertDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
        return factory.showProgressDialog(context, message, cancelMessage);
    }

    public static Dialog showMessageDialog(Activity activity, View view) {
        return factory.showMessageDialog(activity, view);
    }

    public static Dialog showPositiveDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super android.support.v7.app.AlertDialog.Builder, Unit> init) {
        return factory.showPositiveDialog(context, message, onPositiveClickListener, init);
    }

    public static Dialog showPositiveDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener) {
        // Same as the four-argument form, with no init function.
        return factory.showPositiveDialog(context, message, onPositiveClickListener, null);
    }

    public static Dialog showNonCancelableDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener) {
        // Passes no init function, so the dialog shows only the message and its OK button.
        return factory.showNonCancelableDialog(context, message, onPositiveClickListener, null);
    }

    public static final class DialogFactory {
        private DialogFactory() {
        }

        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument form: bit 8 in the mask means the caller left init out, so null is
         * used. With mask 0 the given init is kept, and the trailing Object is not read.
         */
        public static Dialog showPositiveDialog$default(DialogFactory dialogFactory, Context context, CharSequence message, Function2 onPositiveClickListener, Function1 init, int i, Object obj) {
            return dialogFactory.showPositiveDialog(context, message, onPositiveClickListener, (i & 8) != 0 ? null : init);
        }

        public static Dialog showNonCancelableDialog$default(DialogFactory dialogFactory, Context context, CharSequence message, Function2 onPositiveClickListener, Function1 init, int i, Object obj) {
            return dialogFactory.showNonCancelableDialog(context, message, onPositiveClickListener, (i & 8) != 0 ? null : init);
        }

        public final AlertDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(cancelMessage, "cancelMessage");
            // The dialog has no title, is indeterminate and is not cancelable. cancelMessage is
            // sent when the dialog is cancelled, which KeyCancelListener does on the back key.
            ProgressDialog show = ProgressDialog.show(context, null, message, true, false);
            show.setCancelMessage(cancelMessage);
            show.setOnKeyListener(KeyCancelListener.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(show, "dialog");
            return show;
        }

        public final Dialog showMessageDialog(Activity activity, View view) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(view, "v");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            // The message is the view's tag as text, so the view must carry a non-null tag or
            // toString throws.
            builder.setMessage(view.getTag().toString());
            // The OK listener does nothing; the button still closes the dialog after its listener
            // runs.
            builder.setPositiveButton(android.R.string.ok, NoOpClickListener.INSTANCE);
            android.support.v7.app.AlertDialog show = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(show, "builder.show()");
            return show;
        }

        public final Dialog showOkDialog(Context context, CharSequence message) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(message);
            // With a null listener, OK simply closes the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
            android.support.v7.app.AlertDialog show = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(show, "AlertDialog.Builder(cont…ull)\n            }.show()");
            return show;
        }

        public final Dialog showPositiveDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super android.support.v7.app.AlertDialog.Builder, Unit> init) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setMessage(message);
            // Cancel calls cancel() on the dialog, so a cancel listener added through init also
            // runs.
            builder.setNegativeButton(android.R.string.cancel, NegativeClickListener.INSTANCE);
            builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(onPositiveClickListener));
            // init runs after the default buttons are set, so it can replace them or add a title
            // before the dialog is shown.
            if (init != null) {
                init.invoke(builder);
            }
            android.support.v7.app.AlertDialog show = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(show, "AlertDialog.Builder(cont…it()\n            }.show()");
            return show;
        }

        public final Dialog showNonCancelableDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super android.support.v7.app.AlertDialog.Builder, Unit> init) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            // The dialog has no cancel button and ignores back and outside touches. Unless init
            // adds more buttons, OK is the way to close it.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(onPositiveClickListener));
            if (init != null) {
                init.invoke(builder);
            }
            android.support.v7.app.AlertDialog show = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(show, "AlertDialog.Builder(cont…it()\n            }.show()");
            return show;
        }
    }
}
