/*
 * Searches articles by keyword, one page at a time; the reply resolves to ArticleListResponse.
 */
package unnamed;

/**
 * 搜索文章
 */
@ApiMethod(value = "ArticleSearch")
public final class ArticleSearchRequest extends PageRequest {
    public ArticleSearchRequest(PageInfo pageInfo, String keyword) {
        super(pageInfo);
        this.keyword = keyword;
    }

    private final String keyword;//搜索keyword
}
