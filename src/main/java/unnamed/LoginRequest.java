package unnamed;

/**
 * Request of the Login call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "Login")
public final class LoginRequest extends ApiRequest {
}
