package unnamed;

/**
 * Request of the OrderFinish call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderFinish")
public final class OrderFinishRequest extends ApiRequest {
}
