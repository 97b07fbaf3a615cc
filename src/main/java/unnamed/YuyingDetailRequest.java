package unnamed;

/**
 * Request of the YuyingDetail call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuyingDetail")
public final class YuyingDetailRequest extends ApiRequest {
}
