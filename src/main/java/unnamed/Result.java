package unnamed;

import org.jetbrains.annotations.Nullable;
import com.android.volley.Cache;
import com.android.volley.VolleyError;

public class Result<T> {
    @Nullable
    public final VolleyError failure;
    public final T value;
    public final Cache.Entry error;
    public boolean consumed = false;

    /**
     * 是否成功
     *
     * @return true:数据加载成功 false:失败
     */
    public boolean isSuccess() {
        return failure == null;
    }

    /**
     * 非失败结果
     */
    private Result(T value, Cache.Entry error) {
        this.value = value;
        this.error = error;
        this.failure = null;
    }

    /**
     * 失败结果
     *
     * @param failure 错误信息
     */
    private Result(VolleyError failure) {
        // A failure result has a null value and error; check isSuccess before reading them.
        this.value = null;
        this.error = null;
        this.failure = failure;
    }

    public static <T> Result<T> failure(VolleyError failure) {
        return new Result<>(failure);
    }

    public static <T> Result<T> success(T value, Cache.Entry error) {
        return new Result<>(value, error);
    }

    /**
     * Callback shapes for delivering the two outcomes separately.
     */
    public interface ErrorCallback {
        void onFailure(VolleyError failure);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }
}
