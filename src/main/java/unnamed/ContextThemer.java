package unnamed;

import android.content.Context;
import android.view.View;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Contexts for views built in code: Anko's internal helpers under the names the screens call.
 */
public final class ContextThemer {
    public static final ContextThemer instance = new ContextThemer();

    private ContextThemer() {
    }

    /**
     * ctx itself for theme 0, otherwise ctx wrapped with that theme.
     */
    public final Context wrap(Context ctx, int theme) {
        return AnkoInternals.wrapContextIfNeeded(ctx, theme);
    }

    /**
     * Hands a view built from ctx to ctx when ctx manages views; otherwise the caller attaches it.
     */
    public final void decorate(Context ctx, View view) {
        AnkoInternals.addView(ctx, view);
    }
}
