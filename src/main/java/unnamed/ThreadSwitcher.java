package unnamed;

/**
 * Stateless transformer. responseWrapperLogic applies it through one shared instance.
 */
final class ThreadSwitcher<T, R> implements asq.c {
    public static final ThreadSwitcher INSTANCE = new ThreadSwitcher();

    ThreadSwitcher() {
    }

    public final asq<T> applyIoMainThread(asq<T> source) {
        return source.b(awu.b()).a(ata.a());
    }

    @Override
    public Object call(Object obj) {
        // Casts the raw argument to asq before delegating; any other type fails with
        // ClassCastException.
        return applyIoMainThread((asq) obj);
    }
}
