package unnamed;

import com.garravio.base.ui.base.BaseActivity;
import com.garravio.base.ui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;

public final class EventBlocks {
    @NotNull
    public static final EventBuilder create(@NotNull CompositeSubscription receiver, @NotNull Function1 init) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        EventBuilder builder = new EventBuilder(receiver);
        // init runs synchronously, so the handlers are registered by the time create returns.
        init.invoke(builder);
        return builder;
    }

    @NotNull
    public static final EventBuilder create(@NotNull BaseFragment receiver, @NotNull Function1 init) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        // The fragment and activity overloads take the subscription from provide() instead of from
        // the caller.
        EventBuilder builder = new EventBuilder(receiver.provide());
        init.invoke(builder);
        return builder;
    }

    @NotNull
    public static final EventBuilder create(@NotNull BaseActivity receiver, @NotNull Function1 init) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        EventBuilder builder = new EventBuilder(receiver.provide());
        init.invoke(builder);
        return builder;
    }
}
