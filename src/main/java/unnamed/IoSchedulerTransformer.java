package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class IoSchedulerTransformer<T, R> implements Observable.Transformer {
    public static final IoSchedulerTransformer INSTANCE = new IoSchedulerTransformer();

    public Observable<T> transform(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Raw Transformer entry point that casts the argument and delegates to transform.
     */
    public Object call(Object o) {
        return transform((Observable) o);
    }

    IoSchedulerTransformer() {
    }
}
