package unnamed;

/**
 * What to share of a nanny (ShareRecordRequest), in the order the share screen takes it
 * (ShareActivity.launcher.createIntent): the image, the link of her page, the title and the text.
 */
public class ShareInfoResponse extends ShareResponse {

    public final String getFirst() {
        return getImage();
    }

    public final String getSecond() {
        return getUrl();
    }

    public final String getThird() {
        return getTitle();
    }

    public final String getFourth() {
        return getContent();
    }
}
