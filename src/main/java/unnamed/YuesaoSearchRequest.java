package unnamed;

/**
 * Request of the YuesaoSearch call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoSearch")
public final class YuesaoSearchRequest extends ApiRequest {
}
