package unnamed;

/**
 * Request of the UserBind call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "UserBind")
public final class UserBindRequest extends ApiRequest {
}
