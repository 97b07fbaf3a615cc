package unnamed;

/**
 * Details of a child-care nanny (role 2); user_id is 0 when nobody is logged in.
 */
@ApiMethod(value = "YuesaoDetail")
public final class YuesaoDetailRequest extends ApiRequest {
    /**
     * 0, never null, stands for no logged-in user; ServerClock.userId is 0 then too.
     */
    private final long user_id;
    private final long yuesao_id;

    public YuesaoDetailRequest(long user_id, long yuesao_id) {
        this.user_id = user_id;
        this.yuesao_id = yuesao_id;
    }
}
