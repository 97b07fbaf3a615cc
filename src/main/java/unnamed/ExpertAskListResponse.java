/*
 * Paged ExpertAskList reply holding untyped items, empty by default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ExpertAskListResponse extends ListResponse {
    private final List<Object> data = CollectionsKt.emptyList();
}
