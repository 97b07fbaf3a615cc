/*
 * Requests the activity list with no page info, passing null up to PageRequest.
 */
package unnamed;

/**
* 获取活动列表
* 
*/
@ApiMethod(value = "ActivityList")
public final class ActivityListRequest extends PageRequest {

    protected ActivityListRequest() {
        super(null);
    }
}
