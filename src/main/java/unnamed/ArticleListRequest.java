/*
 * Requests one page of the articles in category_id; ApiRouter resolves the reply to
 * ArticleListResponse.
 */
package unnamed;

/**
 * 获取文章列表
 */
@ApiMethod(value = "ArticleList")
public final class ArticleListRequest extends PageRequest {
    public ArticleListRequest(PageInfo pageInfo, long category_id) {
        super(pageInfo);
        this.category_id =category_id;
    }

    private final long category_id;//分类ID
}
