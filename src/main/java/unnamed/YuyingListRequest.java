package unnamed;

/**
 * Request of the YuyingList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuyingList")
public final class YuyingListRequest extends ApiRequest {
}
