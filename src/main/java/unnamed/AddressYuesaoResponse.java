/*
 * Reply to AddressYuesaoRequest: a list of AddressAreainfoResponse.AreaInfo code and city-name
 * pairs, empty until filled.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AddressYuesaoResponse extends ApiResponse{

   private final List<AddressAreainfoResponse.AreaInfo> areainfo= CollectionsKt.emptyList();

    public final List<AddressAreainfoResponse.AreaInfo> getAreainfo() {
        return areainfo;
    }
}
