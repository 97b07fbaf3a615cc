/*
 * Reply to ConfigProductRequest: for each level_id, two prices held as Joda-Money Money values, so
 * each amount carries its currency.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 获取产品配置
 * 
 */
public final class ConfigProductResponse extends ApiResponse {

    private final List<ProductPrice> products= CollectionsKt.emptyList();

    public final List<ProductPrice> getProducts() {
        return products;
    }

    /**
     * A new instance has null prices and a level_id of 0; here level_id is an int, while
     * ConfigProductCuiruResponse uses a long.
     */
    public final static class ProductPrice implements Serializable {

        private org.joda.money.Money one_price;
        private org.joda.money.Money two_price;
        private int level_id;


        public final org.joda.money.Money getOnePrice() {
            return one_price;
        }
        public final org.joda.money.Money getTwoPrice() {
            return two_price;
        }
        public final int getLevelId() {
            return level_id;
        }
    }
}
