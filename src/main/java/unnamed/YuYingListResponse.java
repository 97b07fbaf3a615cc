package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * One page of the child-care nannies of the yuying list (YuesaoListByDateRequest), as that list
 * reads it.
 */
public class YuYingListResponse extends YuesaoListResponse {

    /**
     * Defaults to empty, so getData is never null.
     */
    private final List<YuYingListData.Item> data = CollectionsKt.emptyList();

    /**
     * Returns the parsed list itself. Each item's price is per month.
     */
    public final List<YuYingListData.Item> getData() {
        return data;
    }
}
