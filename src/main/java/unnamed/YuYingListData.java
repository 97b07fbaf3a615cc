package unnamed;

/**
 * The items of the yuying list (YuYingListResponse).
 */
public final class YuYingListData {
    /**
     * Holds only Item; no instances are made.
     */
    private YuYingListData() {
    }

    /**
     * A child-care nanny as the lists show her; her price is per month.
     */
    public static class Item extends YueSaoListResponse.YueSaoItem {
    }
}
