package unnamed;

/**
 * Asks for the configured service area: the province and the city the app serves.
 */
@ApiMethod(value = "RegionConfig")
public final class RegionConfigRequest extends ApiRequest {
}
