package unnamed;

/**
 * The details of a nanny (profile, stats, whether it is a favourite); the detail screen reads them
 * through its own reply type (ProfileResponse).
 */
public class YuesaoDetailResponse extends ApiResponse {
}
