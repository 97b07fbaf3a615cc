package unnamed;

/**
 * Request of the YuesaoCommentPage call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoCommentPage")
public final class YuesaoCommentPageRequest extends ApiRequest {
}
