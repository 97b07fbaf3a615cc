package unnamed;

/**
 * Request of the UserRegister call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "UserRegister")
public final class UserRegisterRequest extends ApiRequest {
}
