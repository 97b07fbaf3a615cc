/*
 * Kotlin lambda used as the setup block of the upload progress dialog in MinePresenter.uploadFile.
 * It sets the "%1dKB/%2dKB" number format, so progress 2 with max 10 shows as 2KB/10KB. invoke
 * casts its argument to ProgressDialog and returns Unit.
 */
package com.valrelix.fs.ui.mine;

import android.app.ProgressDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ProgressFormatAction extends Lambda implements Function1 {
   public static final ProgressFormatAction INSTANCE = new ProgressFormatAction();

   @Override
   public Object invoke(Object value) {
      this.setProgressFormat((ProgressDialog)value);
      return Unit.INSTANCE;
   }

   public final void setProgressFormat(ProgressDialog dialog) {
      Intrinsics.checkParameterIsNotNull(dialog, "$receiver");
      dialog.setProgressNumberFormat("%1dKB/%2dKB");
   }

   ProgressFormatAction() {
      super(1);
   }
}
