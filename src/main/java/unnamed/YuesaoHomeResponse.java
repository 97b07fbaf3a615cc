package unnamed;

/**
 * The home screen: banners, service cards and the baby of the pregnancy day; the home screen reads
 * it through its own type (HomeBannerInfo).
 */
public class YuesaoHomeResponse extends ApiResponse {
}
