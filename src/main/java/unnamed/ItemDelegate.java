package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garravio.base.ui.base.ItemConsumer;
import com.garravio.base.ui.base.ItemPredicate;

import org.jetbrains.annotations.Nullable;

/**
 * Handles one item type in a delegate-based RecyclerView adapter. The click listeners are optional
 * and may be null.
 */
public abstract class ItemDelegate<T> {
    @Nullable
    private ItemConsumer<T> clickListener;
    @Nullable
    private ItemPredicate<T> longClickListener;

    /**
     * @return true if "delegate" is for type "viewType" for "item"
     */
    public abstract boolean isForViewType(Object item);

    public abstract ViewHolderBase.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * The item is passed unchecked, so it must be one for which isForViewType returned true.
     */
    public abstract void bindViewHolder(@NonNull ViewHolderBase.ViewHolder holder, T item);

    @Nullable
    public final ItemConsumer<T> getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(@Nullable ItemConsumer<T> click) {
        this.clickListener = click;
    }

    @Nullable
    public final ItemPredicate<T> getLongClickListener() {
        return this.longClickListener;
    }

    public final void setLongClickListener(@Nullable ItemPredicate<T> longClick) {
        this.longClickListener = longClick;
    }
}
