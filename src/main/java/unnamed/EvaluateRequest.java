package unnamed;

/**
 * Request of the Evaluate call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "Evaluate")
public final class EvaluateRequest extends ApiRequest {
}
