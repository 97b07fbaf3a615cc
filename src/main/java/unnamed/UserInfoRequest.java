package unnamed;

/**
 * Request of the UserInfo call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "UserInfo")
public final class UserInfoRequest extends ApiRequest {
}
