package unnamed;

/**
 * Request of the YuesaoFilter call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoFilter")
public final class YuesaoFilterRequest extends ApiRequest {
}
