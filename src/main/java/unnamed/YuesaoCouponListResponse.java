package unnamed;

/**
 * One page of the user's favourite nannies; the favourite screens read it through their own reply
 * type (FavoriteResponse).
 */
public class YuesaoCouponListResponse extends ListResponse {
}
