/*
 * Holds one page of article categories, the reply to ArticleCategoryListRequest. Unlike the other
 * list replies here, data starts as a new mutable ArrayList rather than an empty Kotlin list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文章分类列表响应.
 */
public final class ArticleCategoryListResponse extends ListResponse {

    private final List<Category> data= new ArrayList<Category>();

    public final List<Category> getData() {
        return data;
    }

    public final static class Category implements Serializable {
        /**
         * Sets every field once; list_no, commented as a sort number, is held as a String.
         */
        public Category(long id, String title, String image, String desp, String list_no, Date create_at) {
            this.id = id;
            this.title = title;
            this.image = image;
            this.desp = desp;
            this.list_no = list_no;
            this.create_at = create_at;
        }

        private final long id;//主键
        private final String title;//标题
        private final String image;//图片url
        private final String desp;//描述
        private final String list_no;//排序号
        private final Date create_at;//创建日期


        public final long getId() {
            return id;
        }
        public final String getTitle() {
            return title;
        }
    }
}
