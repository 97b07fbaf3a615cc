/*
 * Reply to ConfigProductCuiruRequest: a list of ProductLevel entries, empty by default, each a
 * name with a long level id.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 催乳师产品response
 * 
 */
public final class ConfigProductCuiruResponse extends ApiResponse {
    private final List<ProductLevel> products= CollectionsKt.emptyList();

    public final List<ProductLevel> getProducts() {
        return products;
    }

    /**
     * It has no constructor or setters, so a new instance has a null name and a level_id of 0.
     */
    public final static class ProductLevel implements Serializable {
        private String name;
        private long level_id;

        public final String getName() {
            return name;
        }

        public final long getLevelId() {
            return level_id;
        }
    }
}
