package unnamed;

/**
 * The share reply of an order (ShareResponse), as CommentFinishPresenter names it.
 */
public interface Detail extends ShareInfo {
}
