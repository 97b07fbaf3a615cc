package unnamed;

/**
 * What the app's share shows: a title, a text, the link of the shared page and its image (the
 * share reply, ShareResponse, as the owner's page reads it).
 */
public interface ShareConfig {
    String getTitle();

    String getContent();

    String getUrl();

    String getImageUrl();
}
