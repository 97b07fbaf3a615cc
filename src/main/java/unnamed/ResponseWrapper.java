package unnamed;

/**
 * The envelope of every reply: {"code":0,"msg":"","data":{...}}; code 0 means success, otherwise
 * msg says what went wrong. data is parsed into the reply class of the request.
 */
public final class ResponseWrapper<T> {
    private final int code;
    private final String msg;
    /**
     * Meaningful only when code is 0, so read getCode before getData.
     */
    private final T data;

    public ResponseWrapper(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final T getData() {
        return data;
    }
}
