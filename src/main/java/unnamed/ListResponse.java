package unnamed;

/**
 * 分页响应: base of the paged replies; the items are in each subclass. "Has a next page" is
 * total_count / page_size > page_index.
 */
public class ListResponse extends ApiResponse {
    /**
     * For example, total 30 and size 10 give 30 / 10 = 3, so only page 3 has no next page.
     */
    private int page_index;
    private int page_size;
    private int total_count;

    public final int getPageIndex() {
        return page_index;
    }

    public final int getPageSize() {
        return page_size;
    }

    public final int getTotalCount() {
        return total_count;
    }
}
