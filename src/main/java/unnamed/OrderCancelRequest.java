package unnamed;

/**
 * Request of the OrderCancel call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderCancel")
public final class OrderCancelRequest extends ApiRequest {
}
