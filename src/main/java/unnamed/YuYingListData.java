package unnamed;

/**
 * The items of the yuying list (YuYingListResponse).
 */
public final class YuYingListData {
    private YuYingListData() {
    }

    /**
     * A child-care nanny as the lists show her; her price is per month.
     */
    public static class Item extends YueSaoListResponse.YueSaoItem {

        /**
         * The one-line introduction, under the name the yuying list reads it.
         */
        public final String getIntro() {
            return getInfo();
        }
    }
}
