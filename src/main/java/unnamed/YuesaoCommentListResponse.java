package unnamed;

/**
 * One page of the comments on a nanny, with their count and scores; the comment screens read it
 * through their own reply type (CommentInfo).
 */
public class YuesaoCommentListResponse extends CommentListResponse {
}
