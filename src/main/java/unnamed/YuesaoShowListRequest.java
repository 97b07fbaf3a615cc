/*
 * Paged request for the YuesaoShowList API method that carries a yuesao_id and a role alongside
 * the page info.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "YuesaoShowList")
public final class YuesaoShowListRequest extends PageRequest {

    private final long yuesao_id;
    private final int role;

    public YuesaoShowListRequest(PageInfo pageInfo, long yuesao_id, int role) {
        super(pageInfo);
        // Only pageInfo is null-checked, and only after super has already received it.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
