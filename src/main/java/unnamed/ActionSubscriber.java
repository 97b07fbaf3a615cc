/*
 * Adapts a Kotlin one-argument function into an RxJava Action1 callback.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class ActionSubscriber implements Action1 {
    private final Function1 action;

    ActionSubscriber(@NotNull Function1 action) {
        this.action = action;
    }

    public final void call(Object p1) {
         Object result = this.action.invoke(p1);
        // Throws IllegalStateException when the function returns null.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
