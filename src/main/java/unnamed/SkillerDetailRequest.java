package unnamed;

/**
 * Request of the SkillerDetail call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "SkillerDetail")
public final class SkillerDetailRequest extends ApiRequest {
}
