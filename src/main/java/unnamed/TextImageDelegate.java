package unnamed;

import android.support.annotation.IdRes;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextImageDelegate<T> extends LayoutDelegate<T> {


    @NotNull
    public final TextView setText2(@IdRes int id, @NotNull CharSequence text) {
        // Null text throws here; setText allows null.
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView tv = this.findTextView(id);
        tv.setText(text);
        return tv;
    }

    /**
     * Like setText2, but text may be null, which clears the view.
     */
    @NotNull
    public final TextView setText(@IdRes int id, CharSequence text) {
        // Returns the view so callers can chain further setup.
        TextView tv = this.findTextView(id);
        tv.setText(text);
        return tv;
    }

    @NotNull
    public final TextView findTextView(@IdRes int viewId) {
        // Casts the found view; an id whose view is not a TextView throws ClassCastException.
        return (TextView) this.findView(viewId);
    }

    @NotNull
    public final ImageView findImageView(@IdRes int viewId) {
        return (ImageView) this.findView(viewId);
    }

    public TextImageDelegate(int layoutRes) {
        super(layoutRes);
    }
}
