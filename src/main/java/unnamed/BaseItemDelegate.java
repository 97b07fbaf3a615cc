package unnamed;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * A TextImageDelegate with the hooks under other names: accepts picks the items, initView runs
 * once per created view, bindItem binds an item and bindItemObject runs after it (for click
 * handlers and the like).
 */
public abstract class BaseItemDelegate<T> extends TextImageDelegate<T> {
    public BaseItemDelegate(int layoutRes) {
        super(layoutRes);
    }

    public abstract boolean accepts(Object item);

    protected abstract void bindItem(T item);

    protected void bindItemObject(T item) {
    }

    protected void initView() {
    }

    @Override
    public final boolean isForViewType(Object item) {
        // Final, like the other overrides here, so subclasses implement accepts and the renamed
        // hooks instead.
        return accepts(item);
    }

    @Override
    protected final void onViewCreated() {
        // Runs once per created view, before any item is bound to it.
        initView();
    }

    @Override
    protected final void onBind(T item) {
        bindItem(item);
    }

    @Override
    protected final void onPostBind(T item) {
        // Runs after bindItem for the same item, so handlers can rely on the views already bound.
        bindItemObject(item);
    }

    /**
     * Same as findView.
     */
    protected final <V extends View> V findViewById(@IdRes int id) {
        return findView(id);
    }

    /**
     * Same as findView.
     */
    protected final <V extends View> V getView(@IdRes int id) {
        return findView(id);
    }
}
