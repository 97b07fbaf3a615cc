package unnamed;

/**
 * Request of the OrderRenew call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderRenew")
public final class OrderRenewRequest extends ApiRequest {
}
