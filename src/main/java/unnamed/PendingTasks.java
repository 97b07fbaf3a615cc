package unnamed;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import rx.subscriptions.CompositeSubscription;

public final class PendingTasks {
    public static final PendingTasks INSTANCE = new PendingTasks();
    /**
     * Initialized after INSTANCE in textual order, so this field is still null while the
     * constructor runs, and the constructor must not read it.
     */
    @NotNull
    private static LinkedList<Runnable> tasks = new LinkedList<>();

    @NotNull
    public final LinkedList<Runnable> getTasks() {
        return tasks;
    }

    private PendingTasks() {
        EventBlocks.create(new CompositeSubscription(), (Function1) EventRegistration.INSTANCE);
    }
}
