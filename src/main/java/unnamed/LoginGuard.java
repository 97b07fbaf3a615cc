package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.valrelix.fs.ui.mine.LoginActivity;

import org.jetbrains.annotations.NotNull;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;

public final class LoginGuard {
    public static final void runWhenLoggedIn(@NotNull final Activity $receiver, @NotNull final Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(task, "task");
        if (ServerClock.INSTANCE.isLoggedIn()) {
            task.invoke();
        } else {
            PendingTasks.INSTANCE.getTasks().add(new Runnable() {
                public final void run() {
                    task.invoke();
                }
            });
            // Default-argument call: mask 2 tells the callee to use its default in place of the
            // null argument.
            $receiver.startActivity(LoginActivity.Companion.createIntent$default(LoginActivity.Companion,
                    ContextUtilsKt.getCtx((Context) $receiver), null, new Pair[0], 2, null));
        }

    }

    public static final void runWhenLoggedIn(@NotNull Fragment $receiver, @NotNull Function0<Unit> task) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(task, "task");
        // Delegates to the Activity overload with the fragment's host activity.
        runWhenLoggedIn((Activity) $receiver.getActivity(), task);
    }
}
