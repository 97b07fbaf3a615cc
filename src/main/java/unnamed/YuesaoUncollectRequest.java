package unnamed;

/**
 * Request of the YuesaoUncollect call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoUncollect")
public final class YuesaoUncollectRequest extends ApiRequest {
}
