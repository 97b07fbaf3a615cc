/*
 * Reply to AdvertBookMsgRequest: an untyped data list that starts empty, plus two int counts.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 预约消息response
 * 
 */
public final class AdvertBookPageResponse extends ApiResponse {
    private final List<Object> data= CollectionsKt.emptyList();
    private int count;
    private int count_yuesao;
}
