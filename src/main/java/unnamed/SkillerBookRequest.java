package unnamed;

/**
 * Request of the SkillerBook call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "SkillerBook")
public final class SkillerBookRequest extends ApiRequest {
}
