package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garravio.base.ui.base.ItemConsumer;
import com.garravio.base.ui.base.ItemPredicate;

import org.jetbrains.annotations.NotNull;

public class DelegateManager {
    /**
     * Keys are delegate hash codes; the array orders entries by key, not by insertion.
     */
    private SparseArrayCompat<ItemDelegate> delegates = new SparseArrayCompat<>();

    private int getDelegateKey(@NonNull ItemDelegate delegate) {
        return delegate.hashCode();
    }

    /**
     * 在成员delegates中遍历查找是否有对应的viewtype
     */
    public int getItemViewType(@NonNull Object item) {
        int size = this.delegates.size();

        // Scans in ascending key order, so when several delegates accept an item, the one with the
        // lowest hash code wins.
        for (int i = 0; i < size; ++i) {
            ItemDelegate d = (ItemDelegate) this.delegates.valueAt(i);
            if (d.isForViewType(item)) {
                return this.getDelegateKey(d);
            }
        }

        throw new IllegalArgumentException("No AdapterDelegate added that matches");
    }

    @NotNull
    public DelegateManager addDelegate(@NonNull ItemDelegate delegate) {
        // Adding the same delegate again, or one with an equal hash code, replaces the earlier
        // entry.
        this.delegates.put(this.getDelegateKey(delegate), delegate);
        return this;
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a key from getItemViewType; an unknown key yields null and the call
        // throws NullPointerException.
        return ((ItemDelegate) this.delegates.get(viewType)).createViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull ViewHolderBase.ViewHolder holder, @NotNull final Object item, final int position) {
        final ItemDelegate delegate = (ItemDelegate) this.delegates.get(holder.getItemViewType());
        delegate.bindViewHolder(holder, item);
        View itemView = holder.itemView;
        // Listeners are read at click time, so setting a listener after binding still takes
        // effect. The reported position is the one captured at bind time.
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ItemConsumer itemConsumer = delegate.getClickListener();
                if (itemConsumer != null) {
                    itemConsumer.onItemChanged(position, (Object) item);
                }

            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                ItemPredicate itemPredicate = delegate.getLongClickListener();
                return itemPredicate != null && itemPredicate.accept(position, item);
            }
        });
    }
}
