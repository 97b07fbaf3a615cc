package unnamed;

/**
 * Request of the YuesaoCollect call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoCollect")
public final class YuesaoCollectRequest extends ApiRequest {
}
