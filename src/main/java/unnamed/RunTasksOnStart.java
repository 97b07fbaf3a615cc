package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RunTasksOnStart extends Lambda implements Function1 {
    public static final RunTasksOnStart INSTANCE = new RunTasksOnStart();

    @Override
    public Object invoke(Object o) {
        invoke((StartEvent) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull StartEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Polls instead of iterating, so a task that adds new tasks while running has them run in
        // this same drain. An exception from a task stops the loop and leaves the later tasks
        // queued.
        while (true) {
            Runnable runnable = (Runnable) PendingTasks.INSTANCE.getTasks().poll();
            if (runnable == null) {
                return;
            }
            runnable.run();
        }
    }

    RunTasksOnStart() {
        super(1);
    }
}
