package unnamed;

/**
 * The home screen: banners, service cards and the baby of the given pregnancy day.
 */
@ApiMethod(value = "YuesaoHome")
public final class YuesaoHomeRequest extends ApiRequest {
    private final long user_id;
    /**
     * Boxed, unlike user_id, so it may be null.
     */
    private final Integer day;

    public YuesaoHomeRequest(long user_id, Integer day) {
        this.user_id = user_id;
        this.day = day;
    }
}
