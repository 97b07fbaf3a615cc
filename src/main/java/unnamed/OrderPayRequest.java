package unnamed;

/**
 * Request of the OrderPay call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderPay")
public final class OrderPayRequest extends ApiRequest {
}
