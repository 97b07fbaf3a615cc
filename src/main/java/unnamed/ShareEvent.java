package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ShareEvent extends BaseEvent {
    /**
     * Type, title and description are not final but are private with no setters, so only this
     * class can change them.
     */
    private int type;
    @NotNull
    private String title;
    @NotNull
    private String description;
    @NotNull
    private final String url;

    public final int getType() {
        return this.type;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    /**
     * Parameter names differ from the getters: shareDes becomes description and shareUrl becomes
     * url.
     */
    public ShareEvent(int type, @NotNull String shareTitle, @NotNull String shareDes, @NotNull String shareUrl) {
        super();
        Intrinsics.checkParameterIsNotNull(shareTitle, "shareTitle");
        Intrinsics.checkParameterIsNotNull(shareDes, "shareDes");
        Intrinsics.checkParameterIsNotNull(shareUrl, "shareUrl");
        this.type = type;
        this.title = shareTitle;
        this.description = shareDes;
        this.url = shareUrl;
    }
}
