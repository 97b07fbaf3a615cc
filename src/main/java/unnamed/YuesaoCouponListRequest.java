package unnamed;

/**
 * One page of the user's favourite nannies of the given role.
 */
@ApiMethod(value = "YuesaoCouponList")
public final class YuesaoCouponListRequest extends PageRequest {
    private final long user_id;
    /**
     * 1 for maternity and 2 for child-care nannies; it picks which favourites come back.
     */
    private final int role;

    public YuesaoCouponListRequest(PageInfo pageInfo, long user_id, int role) {
        super(pageInfo);
        this.user_id = user_id;
        this.role = role;
    }
}
