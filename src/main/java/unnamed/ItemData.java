package unnamed;

/**
 * What an ItemEvent carries: a page of comments with their count and scores, which the brief
 * comment list posts for the header above it.
 */
public abstract class ItemData extends CommentInfo {
}
