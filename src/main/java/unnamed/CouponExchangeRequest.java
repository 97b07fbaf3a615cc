package unnamed;

/**
 * Request of the CouponExchange call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "CouponExchange")
public final class CouponExchangeRequest extends ApiRequest {
}
