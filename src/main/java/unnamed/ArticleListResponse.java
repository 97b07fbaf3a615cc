/*
 * Holds one page of articles, the reply ApiRouter gives ArticleListRequest, ArticleNiceListRequest
 * and ArticleSearchRequest alike. data starts as an empty list, and each Article cannot change
 * once built.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ArticleListResponse extends ListResponse {

    private final List<Article> data= CollectionsKt.emptyList();

    public final List<Article> getData() {
        return data;
    }

    /**
     * Getters cover id, title, image, desp and type; category_id, keyword, category_name and
     * create_at have none.
     */
    public final static class Article implements Serializable {
        /**
         * Takes nine values in field order. keyword, category_name, title, image and desp are
         * adjacent Strings, so swapping two of them still compiles and silently puts the data in
         * the wrong fields.
         */
        public Article(long id,
                       long category_id, String keyword, String category_name, String title, String image, String desp, Date create_at, int type) {
            this.id = id;
            this.category_id = category_id;
            this.keyword = keyword;
            this.category_name = category_name;
            this.title = title;
            this.image = image;
            this.desp= desp;
            this.create_at= create_at;
            this.type= type;
        }

        private final long id;// 主键
        private final long category_id;// 分类ID
        private final String keyword;
        private final String category_name;// 分类名
        private final String title;// 标题
        private final String image;// 文章封面图片
        private final String desp;// 描述
        private final Date create_at;// 创建日期
        private final int  type;

        public final long getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }

        public final String getImage() {
            return image;
        }

        public final String getDesp() {
            return desp;
        }
        public final int getType() {
            return type;
        }
    }
}
