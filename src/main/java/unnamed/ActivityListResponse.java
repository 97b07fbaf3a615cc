/*
 * Reply that ApiRouter pairs with ActivityListRequest; data holds untyped items and starts empty.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ActivityListResponse extends ListResponse{
    private final List<Object> data= CollectionsKt.emptyList();
}
