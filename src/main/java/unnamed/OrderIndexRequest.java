/*
 * Paged OrderIndex request for one user id; its page info must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "OrderIndex")
public final class OrderIndexRequest extends PageRequest {
    private final long user_id;

    public OrderIndexRequest(PageInfo pageInfo, long user_id) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        this.user_id = user_id;
    }
}
