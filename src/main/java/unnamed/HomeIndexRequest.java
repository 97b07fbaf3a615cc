package unnamed;

/**
 * Request of the HomeIndex call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "HomeIndex")
public final class HomeIndexRequest extends ApiRequest {
}
