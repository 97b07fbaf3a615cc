/*
 * Reply to both ProvinceListRequest and RegionConfigRequest: a list of Province entries, empty by
 * default.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 服务城市api
 * 
 */
public final class ProvinceListResponse extends ApiResponse {

    private final List<Province> data= CollectionsKt.emptyList();

    public final List<Province> getData() {
        return data;
    }

    /**
     * Each Province may point to another through province, forming a chain; a new instance has
     * city and province null and code 0.
     */
    public final static class Province implements Serializable {
        public final long getCode() {
            return code;
        }

        public final String getCity() {
            return city;
        }

        public final Province getProvince() {
            return province;
        }

        private String city;
        private long code;
        private Province province;
    }
}
