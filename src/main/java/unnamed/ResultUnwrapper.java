/*
 * Stateless Func1 singleton that maps each ResponseWrapper to its getData() payload; call casts
 * the raw argument and then unwraps it.
 */
package unnamed;

import rx.functions.Func1;

final class ResultUnwrapper<T, R> implements Func1<T, R> {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    ResultUnwrapper() {
    }

    public final T unwrapResult(ResponseWrapper<T> wrapper) {
        return wrapper.getData();
    }

    @Override
    public Object call(Object obj) {
        return unwrapResult((ResponseWrapper) obj);
    }
}
