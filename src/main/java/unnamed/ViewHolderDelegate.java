package unnamed;

/**
 * A TextImageDelegate for items of any type, under the name its subclasses extend.
 */
public abstract class ViewHolderDelegate extends TextImageDelegate<Object> {
    public ViewHolderDelegate(int layoutRes) {
        super(layoutRes);
    }
}
