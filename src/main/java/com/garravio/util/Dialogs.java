package com.garravio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import unnamed.aja;
import unnamed.akf;
import unnamed.akg;
import unnamed.akp;
import unnamed.aks;

public final class Dialogs {


    public static final DialogFactory factory = new DialogFactory(null);

    public static final class DialogFactory {
        private DialogFactory() {
        }

        public DialogFactory(akp marker) {
            this();
        }

        public static Dialog showPositiveDialog$default(DialogFactory dialogFactory, Context context, CharSequence message, akg onPositiveClickListener, akf init, int i, Object obj) {
            // Bit 8 of the mask marks init as omitted, so the dialog is built without the
            // customisation callback.
            return dialogFactory.showPositiveDialog(context, message, onPositiveClickListener, (i & 8) != 0 ? (akf) null : init);
        }

        public static Dialog showCancelableDialog$default(DialogFactory dialogFactory, Context context, CharSequence message, akg onPositiveClickListener, akf init, int i, Object obj) {
            // Bit 8 of the mask marks init as omitted; other arguments pass through unchanged.
            return dialogFactory.showCancelableDialog(context, message, onPositiveClickListener, (i & 8) != 0 ? (akf) null : init);
        }

        public final AlertDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
            aks.b(context, "context");
            aks.b(message, "message");
            aks.b(cancelMessage, "cancelMessage");
            // Indeterminate and not cancelable by touch; only the back-key listener below cancels
            // it, which sends cancelMessage.
            ProgressDialog show = ProgressDialog.show(context, (CharSequence) null, message, true, false);
            show.setCancelMessage(cancelMessage);
            show.setOnKeyListener(KeyCancelListener.INSTANCE);
            aks.a((Object) show, "dialog");
            return show;
        }

        public final Dialog showMessageDialog(Activity activity, View view) {
            aks.b(activity, "activity");
            aks.b(view, "v");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            // The message comes from the view's tag, so a view without a tag throws here.
            builder.setMessage(view.getTag().toString());
            // The button only dismisses the dialog; the listener does nothing.
            builder.setPositiveButton(17039370, (DialogInterface.OnClickListener) NoOpClickListener.INSTANCE);
            android.support.v7.app.AlertDialog show = builder.show();
            aks.a((Object) show, "builder.show()");
            return show;
        }

        public final Dialog showOkDialog(Context context, CharSequence message) {
            aks.b(context, "context");
            aks.b(message, "message");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, null);
            android.support.v7.app.AlertDialog show = builder.show();
            aks.a((Object) show, "AlertDialog.Builder(cont…ull)\n            }.show()");
            return show;
        }

        /**
         * Shows OK and Cancel; init runs after the buttons are set, so it can replace them before
         * show().
         */
        public final Dialog showPositiveDialog(Context context, CharSequence message, akg<? super DialogInterface, ? super Integer, aja> onPositiveClickListener, akf<? super android.support.v7.app.AlertDialog.Builder, aja> init) {
            aks.b(context, "context");
            aks.b(message, "message");
            aks.b(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) NegativeClickListener.INSTANCE);
            builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            if (init != null) {
                init.a(builder);
            }
            android.support.v7.app.AlertDialog show = builder.show();
            aks.a((Object) show, "AlertDialog.Builder(cont…it()\n            }.show()");
            return show;
        }

        /**
         * Like showPositiveDialog, but not cancelable and with no Cancel button, so the user must
         * press OK.
         */
        public final Dialog showCancelableDialog(Context context, CharSequence message, akg<? super DialogInterface, ? super Integer, aja> onPositiveClickListener, akf<? super android.support.v7.app.AlertDialog.Builder, aja> init) {
            aks.b(context, "context");
            aks.b(message, "message");
            aks.b(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            if (init != null) {
                init.a(builder);
            }
            android.support.v7.app.AlertDialog show = builder.show();
            aks.a((Object) show, "AlertDialog.Builder(cont…it()\n            }.show()");
            return show;
        }
    }
}
