package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class LayoutDelegate<T> extends ItemDelegate<T> {
    private final int layoutRes;
    /**
     * Created lazily from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;
    /**
     * Kotlin notNull delegate: reading the holder before it has been set throws
     * IllegalStateException.
     */
    private final ReadWriteProperty bindViewHolder$delegate;
    /**
     * Property metadata that the delegate's get and set calls take; index 0 is its only entry.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LayoutDelegate.class), "bindViewHolder", "getBindViewHolder()Lcom/garravio/base/ui/base/adapter/AbsDelegationAdapter$ViewHolder;"))};

    @NotNull
    public ViewHolderBase.ViewHolder createViewHolder(@NotNull ViewGroup parent) {

        Intrinsics.checkParameterIsNotNull(parent, "parent");
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }

        View v = layoutInflater.inflate(this.layoutRes, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "inflater!!.inflate(resource, parent, false)");
        ViewHolderBase.ViewHolder holder = new ViewHolderBase.ViewHolder(v);
        // Set before onViewCreated so that findView in that hook sees the new holder.
        this.setHolder(holder);
        this.onViewCreated();
        return holder;
    }

    protected void onViewCreated() {
    }

    public void bindViewHolder(@NonNull ViewHolderBase.ViewHolder holder, T item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // One holder field serves all rows, so findView refers to this holder only until the next
        // create or bind call.
        this.setHolder(holder);
        this.onBind(item);
        this.onPostBind(item);
    }

    protected abstract void onBind(T item);

    protected void onPostBind(T item) {
    }

    private final void setHolder(ViewHolderBase.ViewHolder holder) {
        this.bindViewHolder$delegate.setValue(this, LayoutDelegate.propertyDelegates[0], holder);
    }

    private final ViewHolderBase.ViewHolder getHolder() {
        return (ViewHolderBase.ViewHolder) this.bindViewHolder$delegate.getValue(this, LayoutDelegate.propertyDelegates[0]);
    }

    protected final <V extends View> V findView(int id) {
        return this.getHolder().getView(id);
    }

    public LayoutDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
        this.bindViewHolder$delegate = Delegates.INSTANCE.notNull();
    }
}
