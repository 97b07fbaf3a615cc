package unnamed;

/**
 * What a share shows: a title, a text, an image and the link of the shared page (the share reply,
 * ShareResponse, as the comment-finish screen reads it).
 */
public interface ShareInfo {
    /**
     * Same four getters as ShareDetailResponse and ShareConfig; only their order differs.
     */
    String getTitle();

    String getContent();

    String getImage();

    String getUrl();
}
