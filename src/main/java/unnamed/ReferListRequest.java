package unnamed;

/**
 * Request of the ReferList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "ReferList")
public final class ReferListRequest extends ApiRequest {
}
