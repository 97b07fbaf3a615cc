package unnamed;

/**
 * One page of the user's favourite nannies, as the favourite screens read it (FavoriteResponse).
 */
public class YuesaoCouponListResponse extends FavoriteResponse {
}
