package unnamed;

/**
 * A TextImageDelegate under the name its subclasses extend: inflates layoutRes per item and binds
 * it through onBind and onPostBind.
 */
public abstract class SimpleLayoutDelegate<T> extends TextImageDelegate<T> {
    public SimpleLayoutDelegate(int layoutRes) {
        super(layoutRes);
    }
}
