/*
 * Reply holding a single int status code, with no getter.
 */
package unnamed;

public final class OrderStatusResponse extends ApiResponse {
    private int status;
}
