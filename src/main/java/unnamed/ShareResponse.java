package unnamed;

/**
 * What to share: a title, a text, an image and the link of the shared page.
 */
public class ShareResponse extends ApiResponse implements ShareDetailResponse, Detail, ShareConfig {
    /**
     * Each field stays null when the reply lacks its key; the final getters back all the share
     * interfaces.
     */
    private String title;
    private String content;
    private String image;
    private String url;

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getImage() {
        return image;
    }

    public final String getUrl() {
        return url;
    }
}
