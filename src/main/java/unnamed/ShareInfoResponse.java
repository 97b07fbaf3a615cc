package unnamed;

/**
 * What to share of a nanny (ShareRecordRequest), in the order the share screen takes it
 * (ShareActivity.launcher.createIntent): the title, the text, the image and the link of her page.
 */
public class ShareInfoResponse extends ShareResponse {

    /**
     * Positional names for the share screen's arguments, in order: title, text, image, link. Keep
     * this order.
     */
    public final String getFirst() {
        return getTitle();
    }

    public final String getSecond() {
        return getContent();
    }

    public final String getThird() {
        return getImage();
    }

    public final String getFourth() {
        return getUrl();
    }
}
