/*
 * Requests one page of ArticleNiceList items, which are answered as ArticleListResponse.
 */
package unnamed;

/**
 * 获取优选视图列表
 */
@ApiMethod(value = "ArticleNiceList")
public final class ArticleNiceListRequest extends PageRequest {
    public ArticleNiceListRequest(PageInfo pageInfo) {
        super(pageInfo);
    }
}
