package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying one non-null item, checked at construction.
 */
public final class ItemEvent extends BaseEvent {
    @NotNull
    private final ItemData item;

    @NotNull
    public final ItemData getItem() {
        return this.item;
    }

    public ItemEvent(@NotNull ItemData item) {
        super();
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.item = item;
    }
}
