package unnamed;

import java.util.List;

/**
 * 预约消息response
 * 
 */
public final class AdvertBookPageResponse extends ApiResponse {
    /**
     * Empty by default, paired with the totals below.
     */
    private final List<Object> data= CollectionsUtils.emptyList();
    private int count;
    private int count_yuesao;
}
