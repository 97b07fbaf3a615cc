package unnamed;

/**
 * Request of the OrderSearch call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderSearch")
public final class OrderSearchRequest extends ApiRequest {
}
