package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 获取产品配置
 * 
 */
public final class ConfigProductResponse extends ApiResponse {

    private final List<ProductPrice> products= CollectionsUtils.emptyList();

    public final List<ProductPrice> getProducts() {
        return products;
    }

    public final static class ProductPrice implements Serializable {

        /**
         * Prices are held as joda-money values.
         */
        private org.joda.money.g one_price;
        private org.joda.money.g two_price;
        /**
         * An int here, while the cuiru level is a long.
         */
        private int level_id;


        public final org.joda.money.g getOnePrice() {
            return one_price;
        }
        public final org.joda.money.g getTwoPrice() {
            return two_price;
        }
        public final int getLevelId() {
            return level_id;
        }
    }
}
