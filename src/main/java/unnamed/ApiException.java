/*
 * Exception for API calls; one constructor wraps a cause throwable and the other takes none.
 */
package unnamed;

public class ApiException  extends AppException {


    public ApiException() {
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
