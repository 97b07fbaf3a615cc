/*
 * Reply listing the steps in water_list, each with a title, detail, status and step number; the
 * list starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OrderWaterResponse extends ApiResponse {
    private final List<WaterItem> water_list = CollectionsKt.emptyList();

    public final List<WaterItem> getWaterList() {
        return this.water_list;
    }

    /**
     * status and step are held without getters, so only title and detail can be read.
     */
    public static final class WaterItem implements Serializable {
        private String detail;
        private int status;
        private int step;
        private String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getDetail() {
            return this.detail;
        }
    }
}
