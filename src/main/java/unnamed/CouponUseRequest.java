package unnamed;

/**
 * Request of the CouponUse call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "CouponUse")
public final class CouponUseRequest extends ApiRequest {
}
