package unnamed;

import com.garravio.ui.ActionCallback;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class RxHelper {
    private static final Action1<Throwable> errorHandler;

    /**
     * onPrimaryAction runs when the stream is subscribed, and onSecondaryAction runs when it
     * completes or errors. Unsubscribing before either happens does not call onSecondaryAction.
     */
    @NotNull
    public static final <T> Observable.Transformer<T, T> loadingTransformer(@NotNull final ActionCallback loading) {
        Intrinsics.checkParameterIsNotNull(loading, "loading");
        return (Observable.Transformer) (new Observable.Transformer() {
            public Object call(Object o) {
                return transform((Observable) o);
            }

            public final Observable<T> transform(Observable observable) {
                // subscribeOn(main) sits below doOnSubscribe, so the primary action runs on the
                // main thread even when the subscribe call comes from another thread; results are
                // also observed on the main thread.
                return observable
                        .doOnSubscribe(new Action0() {
                            public final void call() {
                                loading.onPrimaryAction();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new Action0() {
                            public final void call() {
                                loading.onSecondaryAction();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    @NotNull
    public static final <T> Observable<T> applyIoSchedulers(@NotNull Observable<T> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Observable composed = $receiver.compose((Observable.Transformer) (IoSchedulerTransformer.INSTANCE));
        // compose returns the transformer's output; this check upholds the non-null return type.
        if (composed == null) {
            Intrinsics.throwNpe();
        }

        return composed;
    }

    @NotNull
    public static final Action1<Throwable> getErrorHandler() {

        return errorHandler;
    }

    /**
     * Adds this subscription to sub, so unsubscribing sub also ends it.
     */
    public static final void bindSubscription(@NotNull Subscription $receiver, @NotNull CompositeSubscription sub) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        sub.add($receiver);
    }

    public static final void handleError(@NotNull Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        errorHandler.call(error);
    }

    static {
        // Runs at class load, so the handler is set before getErrorHandler or handleError can run.
        errorHandler = (Action1) ErrorLogger.INSTANCE;
    }

    /**
     * Same as handleError, under the name the presenters pass as their error action.
     */
    public static final void errorAction(@NotNull Throwable error) {
        handleError(error);
    }

}
