package unnamed;

/**
 * The home screen: banners, service cards and the baby of the pregnancy day, as the home screen
 * reads them (HomeBannerInfo).
 */
public class YuesaoHomeResponse extends HomeBannerInfo {
}
