package unnamed;

/**
 * One page of the comments on a nanny of the given role; with user_id only that user's comments.
 */
@ApiMethod(value = "YuesaoCommentList")
public final class YuesaoCommentListRequest extends PageRequest {
    private final long yuesao_id;
    private final int role;
    /**
     * Boxed so it may be null. Only a non-null id narrows the page to that user's comments.
     */
    private final Long user_id;

    public YuesaoCommentListRequest(PageInfo pageInfo, long yuesao_id, int role, Long user_id) {
        super(pageInfo);
        this.yuesao_id = yuesao_id;
        this.role = role;
        this.user_id = user_id;
    }
}
