/*
 * Paged request for the YuesaoIndex API method that adds a name to the page info handled by
 * PageRequest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "YuesaoIndex")
public final class YuesaoIndexRequest extends PageRequest {

    private final String name;

    public YuesaoIndexRequest(PageInfo pageInfo, String name) {
        super(pageInfo);
        // These checks run after super(pageInfo), so a null pageInfo reaches the superclass
        // constructor before it is rejected.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }
}
