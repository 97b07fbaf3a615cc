package unnamed;

/**
 * Request of the OrderConfirm call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderConfirm")
public final class OrderConfirmRequest extends ApiRequest {
}
