package unnamed;

/**
 * Request of the YuesaoInfo call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoInfo")
public final class YuesaoInfoRequest extends ApiRequest {
}
