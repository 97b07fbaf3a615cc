package unnamed;

/**
 * Request of the OrderDetail call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderDetail")
public final class OrderDetailRequest extends ApiRequest {
}
