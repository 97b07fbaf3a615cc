/*
 * OrderPriceCuiru request for a user, a count and a level id; the int count sits between the two
 * longs.
 */
package unnamed;

@ApiMethod(value = "OrderPriceCuiru")
public final class OrderPriceCuiruRequest extends ApiRequest {
    private final long user_id;
    private final int num;
    private final long level_id;

    public OrderPriceCuiruRequest(long user_id, int num, long level_id) {
        this.user_id = user_id;
        this.num = num;
        this.level_id = level_id;
    }
}
