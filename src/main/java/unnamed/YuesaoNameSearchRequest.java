package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page of the nannies whose name contains name; role 2 (the child-care nannies) unless another
 * role is given.
 */
@ApiMethod(value = "YuesaoNameSearch")
public final class YuesaoNameSearchRequest extends PageRequest {
    private final String name;
    private final Integer role;

    public YuesaoNameSearchRequest(PageInfo pageInfo, String name, Integer role) {
        super(pageInfo);
        this.name = name;
        this.role = role;
    }

    /**
     * Default-argument form: bit 4 of the mask sets the role to 2.
     */
    public YuesaoNameSearchRequest(PageInfo pageInfo, String name, Integer role, int mask, DefaultConstructorMarker marker) {
        // Role is the third parameter, after pageInfo (1) and name (2), so its bit is 4. When that
        // bit is set, role becomes 2.
        this(pageInfo, name, (mask & 4) != 0 ? Integer.valueOf(2) : role);
    }
}
