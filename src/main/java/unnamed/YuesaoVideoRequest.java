/*
 * Request for the YuesaoVideo API method carrying a yuesao_id and a role, neither of which is
 * checked.
 */
package unnamed;

@ApiMethod(value = "YuesaoVideo")
public final class YuesaoVideoRequest extends ApiRequest {

    private final long yuesao_id;
    private final int role;

    public YuesaoVideoRequest(long yuesao_id, int role) {
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
