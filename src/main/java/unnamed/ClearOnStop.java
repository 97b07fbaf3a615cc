package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On StopEvent, drops every queued task without running it.
 */
final class ClearOnStop extends Lambda implements Function1 {
    public static final ClearOnStop INSTANCE = new ClearOnStop();

    @Override
    public Object invoke(Object o) {
        invoke((StopEvent) o);
        return Unit.INSTANCE;
    }

    /**
     * Tasks queued before a stop are lost, not deferred to the next start.
     */
    public final void invoke(@NotNull StopEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        PendingTasks.INSTANCE.getTasks().clear();
    }

    ClearOnStop() {
        super(1);
    }
}
