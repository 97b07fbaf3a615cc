package unnamed;

/**
 * Request of the Feedback call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "Feedback")
public final class FeedbackRequest extends ApiRequest {
}
