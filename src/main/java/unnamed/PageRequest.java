package unnamed;

/**
 * 分页请求: a request of one page of a list. The page is copied when the request is made, so the
 * keys page_index and page_size travel flat next to the other fields; without page info (null)
 * neither key is sent.
 */
public class PageRequest extends ApiRequest {
    /**
     * Boxed so both can be null. As ints they would go out as 0 with no page info.
     */
    private final Integer page_index;
    private final Integer page_size;

    public PageRequest(PageInfo pageInfo) {
        this.page_index = pageInfo == null ? null : pageInfo.getPage();
        this.page_size = pageInfo == null ? null : pageInfo.getSize();
    }
}
