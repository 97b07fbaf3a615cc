package unnamed;

/**
 * Request of the SkillerList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "SkillerList")
public final class SkillerListRequest extends ApiRequest {
}
