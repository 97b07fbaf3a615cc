/*
 * Carries the area list reply: AreaInfo entries, each an int code with a city name, in a list that
 * starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 城市列表response
 */
public final class AddressAreainfoResponse extends ApiResponse {
    private final List<AreaInfo> areainfo= CollectionsKt.emptyList();

    /**
     * Also serves as the element type of AddressYuesaoResponse; the constructor sets both values
     * once.
     */
    public static final class AreaInfo implements Serializable {

        public AreaInfo(int code,
                        String city_name) {
            this.code = code;
            this.city_name = city_name;
        }

        private final int code;
        private final String city_name;

        public final int getCode() {
            return code;
        }

        public final String getCityName(){
            return city_name;
        }
    }

}
