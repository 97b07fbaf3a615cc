package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EventRegistration extends Lambda implements Function1 {
    public static final EventRegistration INSTANCE = new EventRegistration();

    /**
     * Bridge for untyped Function1 callers. The argument must be an EventBuilder, and Unit is
     * returned as Kotlin expects.
     */
    @Override
    public Object invoke(Object o) {
        invoke((EventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull EventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.on(StopEvent.class, (Function1) ClearOnStop.INSTANCE);
        $receiver.on(StartEvent.class, (Function1) RunTasksOnStart.INSTANCE);
    }

    EventRegistration() {
        super(1);
    }
}
