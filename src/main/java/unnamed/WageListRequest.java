package unnamed;

/**
 * The wage rows of a child-care order: type 1 the unpaid ones, 2 the paid ones.
 */
@ApiMethod(value = "WageList")
public final class WageListRequest extends PageRequest {
    private final long user_id;
    private final long order_id;
    /**
     * Only 1 and 2 have a meaning; the constructor passes any other value on unchecked.
     */
    private final int type;

    public WageListRequest(PageInfo pageInfo, long user_id, long order_id, int type) {
        super(pageInfo);
        this.user_id = user_id;
        this.order_id = order_id;
        this.type = type;
    }
}
