package unnamed;

/**
 * Request of the OrderRefund call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderRefund")
public final class OrderRefundRequest extends ApiRequest {
}
