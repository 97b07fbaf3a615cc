/*
 * Adapts an optional callback into the no-argument function that the location-database copy
 * invokes; invoking it runs the callback if present and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FallbackAction extends Lambda implements Function0 {
    final Function0 callback;
    final int parentId;


    FallbackAction(Function0 callback, int parentId) {
        super(0);
        this.callback = callback;
        this.parentId = parentId;
    }

    @Override
    public Object invoke() {
        this.runFallback();
        return Unit.INSTANCE;
    }

    public final void runFallback() {
        // A null callback, which getChildCities$default produces, makes this a no-op.
        if(callback != null) {
            callback.invoke();
        }
    }
}
