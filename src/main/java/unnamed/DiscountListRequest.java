package unnamed;

/**
 * Request of the DiscountList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "DiscountList")
public final class DiscountListRequest extends ApiRequest {
}
