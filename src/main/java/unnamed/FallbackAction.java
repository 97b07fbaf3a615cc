package unnamed;

final class FallbackAction extends LambdaBase implements Function0 {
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

    /**
     * A null callback is allowed and then does nothing; parentId is stored but not read here.
     */
    public final void runFallback() {
        if(callback != null) {
            callback.invoke();
        }
    }
}
