package unnamed;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class RxBus {
    public static final RxBus instance = new RxBus();
    /**
     * Serialized so that posts from several threads are delivered one at a time. Being a
     * PublishSubject, it gives subscribers only events posted after they subscribe.
     */
    private static Subject<Object, Object> bus = (Subject) new SerializedSubject((Subject) PublishSubject.create());

    @NotNull
    public final Observable<Object> getStream() {
        return (Observable) bus;
    }

    public final void post(@NotNull Object o) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        bus.onNext(o);
    }

    private RxBus() {
    }
}
