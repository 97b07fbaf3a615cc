package unnamed;

/**
 * The app's own share (ShareInfoRequest; the reply is a ShareResponse), as the "mine" screen reads
 * it: a title, a text, the link of the shared page and its image.
 */
public interface ShareConfig {
    /**
     * ShareResponse implements this, so one reply object serves each of its share interfaces.
     */
    String getTitle();

    String getContent();

    String getUrl();

    String getImage();
}
