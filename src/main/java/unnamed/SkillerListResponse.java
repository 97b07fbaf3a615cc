package unnamed;

/**
 * Reply named in the request-to-reply map (ApiRouter); the app reads none of its keys.
 */
public final class SkillerListResponse extends ListResponse {
}
