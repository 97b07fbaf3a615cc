/*
 * Paged ExpertList reply holding untyped items, empty by default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ExpertListResponse extends ListResponse {
    private final List<Object> data = CollectionsKt.emptyList();
}
