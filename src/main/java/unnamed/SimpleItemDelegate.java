package unnamed;

/**
 * A TextImageDelegate whose binding may also be split into bindView (the item's content) and
 * bindMore (what comes after, such as click handlers); a subclass may instead override onBind and
 * onPostBind themselves.
 */
public abstract class SimpleItemDelegate<T> extends TextImageDelegate<T> {
    public SimpleItemDelegate(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Overriding onBind bypasses bindView, so a subclass overrides one or the other.
     */
    @Override
    protected void onBind(T item) {
        bindView(item);
    }

    @Override
    protected void onPostBind(T item) {
        bindMore(item);
    }

    /**
     * Empty by default, so a subclass overrides only the half it needs.
     */
    protected void bindView(T item) {
    }

    protected void bindMore(T item) {
    }
}
