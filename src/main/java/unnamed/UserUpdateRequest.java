package unnamed;

/**
 * Request of the UserUpdate call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "UserUpdate")
public final class UserUpdateRequest extends ApiRequest {
}
