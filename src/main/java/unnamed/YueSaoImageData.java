package unnamed;

/**
 * The items of the work photos of a nanny (VideoUrlResponse).
 */
public final class YueSaoImageData {
    /**
     * Holds only VideoUrl; no instances are made.
     */
    private YueSaoImageData() {
    }

    /**
     * A photo: its address.
     */
    public interface VideoUrl {
        String getUrl();
    }
}
