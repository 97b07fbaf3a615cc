package unnamed;

/**
 * Request of the YuesaoService call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoService")
public final class YuesaoServiceRequest extends ApiRequest {
}
