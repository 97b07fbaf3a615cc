package unnamed;

/**
 * Request of the ProvinceList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "ProvinceList")
public final class ProvinceListRequest extends ApiRequest {
}
