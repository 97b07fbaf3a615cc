package unnamed;

/**
 * Root of the app's own exceptions; unchecked, so they pass through Rx callbacks and listeners.
 */
public class BaseException extends RuntimeException {
    /**
     * Carries no message; the subclass type tells what failed.
     */
    public BaseException() {
    }

    public BaseException(Throwable cause) {
        // The message becomes cause.toString(), as RuntimeException(Throwable) sets it.
        super(cause);
    }
}
