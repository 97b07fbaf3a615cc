package server;

/**
 * A call that fails: the reply carries {@code code} (never 0) and {@code msg}, a message the app
 * shows to the user as it is, so it is written in Chinese.
 */
final class ApiError extends Exception {
    /** The code of an unknown or expired token; the app then logs the user out. */
    static final int TOKEN_EXPIRED = 401;
    /** The code of a call the app may not make this way, e.g. with a wrong field. */
    static final int REFUSED = 1;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A refused call with a message for the user. */
    static ApiError refused(String msg) {
        return new ApiError(REFUSED, msg);
    }

    static ApiError tokenExpired() {
        return new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
    }
}
