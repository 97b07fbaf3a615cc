package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleSignal extends BaseEvent {
    @NotNull
    private final Object tag;
    @NotNull
    private final LifecycleSignal.Lifecycle event;

    public LifecycleSignal(@NotNull Object tag, @NotNull LifecycleSignal.Lifecycle event) {
        super();
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.tag = tag;
        this.event = event;
    }

    /**
     * The lifecycle phases a LifecycleSignal can carry.
     */
    public static enum Lifecycle {
        onStart,
        onStop,
        onCreate,
        onDestroy;

        private Lifecycle() {
        }
    }
}
