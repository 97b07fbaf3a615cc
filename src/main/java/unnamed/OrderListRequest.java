package unnamed;

/**
 * Request of the OrderList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderList")
public final class OrderListRequest extends ApiRequest {
}
