/*
 * Exception built either bare or around a cause, passed on to BaseException.
 */
package unnamed;

public class AppException extends BaseException {
    public AppException() {
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
