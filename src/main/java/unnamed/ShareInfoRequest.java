package unnamed;

/**
 * What to share when the user shares the app.
 */
@ApiMethod(value = "ShareInfo")
public final class ShareInfoRequest extends ApiRequest {
}
