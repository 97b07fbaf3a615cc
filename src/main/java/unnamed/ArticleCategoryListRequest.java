/*
 * Requests one page of article categories; the reply resolves to ArticleCategoryListResponse.
 */
package unnamed;

/**
 * 文章分类列表
 */
@ApiMethod(value = "ArticleCategoryList")
public final class ArticleCategoryListRequest extends PageRequest {

    public ArticleCategoryListRequest(PageInfo pageInfo) {
        super(pageInfo);
    }
}
