package unnamed;

/**
 * Request of the YuesaoRecommend call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "YuesaoRecommend")
public final class YuesaoRecommendRequest extends ApiRequest {
}
