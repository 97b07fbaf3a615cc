/*
 * Stateless Transformer singleton that makes a stream subscribe on the io scheduler and deliver on
 * the Android main thread; call casts its raw argument and delegates.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class ThreadSwitcher<T, R> implements Observable.Transformer {
    public static final ThreadSwitcher INSTANCE = new ThreadSwitcher();

    ThreadSwitcher() {
    }

    public final Observable<T> applyIoMainThread(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object obj) {
        return applyIoMainThread((Observable) obj);
    }
}
