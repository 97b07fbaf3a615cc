package unnamed;

/**
 * Request of the HomeBanner call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "HomeBanner")
public final class HomeBannerRequest extends ApiRequest {
}
