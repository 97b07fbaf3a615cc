package unnamed;

import com.garravio.util.Toaster;
import rx.functions.Action1;

final class ErrorLogger<T> implements Action1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    /**
     * NetworkException is not logged but still shows a toast. The message may be null.
     */
    public final void onError(Throwable e) {
        if (!(e instanceof NetworkException)) {
            Logger.error(e, "");
        }
        Toaster.show((CharSequence) e.getMessage());
    }

    public void call(Object o) {
        onError((Throwable) o);
    }

    ErrorLogger() {
    }
}
