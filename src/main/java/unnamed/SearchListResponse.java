package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * One page of the nannies found by name, items of the type the search screen of their role lists:
 * YueSao for the maternity nannies (YuesaoIndexRequest), YuYing for the child-care nannies
 * (YuesaoNameSearchRequest).
 */
public class SearchListResponse<T> extends YuesaoListResponse {

    /**
     * Defaults to empty, so getList is never null.
     */
    private final List<T> data = CollectionsKt.emptyList();

    /**
     * Returns the parsed list itself, not a copy, so changes to it show in the reply.
     */
    public final List<T> getList() {
        return data;
    }

    /**
     * A concrete subclass fixes T, so Gson can see the item type that erasure hides from the
     * generic class.
     */
    public static final class YueSao extends SearchListResponse<YueSaoModels.Item> {
    }

    public static final class YuYing extends SearchListResponse<YuYingListData.Item> {
    }
}
