package unnamed;

import java.util.List;

/**
 * Items are kept as plain objects with no typed getter.
 */
public final class ExpertAskListResponse extends ListResponse {
    private final List<Object> data = CollectionsUtils.newList();
}
