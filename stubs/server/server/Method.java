package server;

import com.google.gson.JsonObject;

/**
 * One API method, found by the request's {@code methodName}: it computes the reply's
 * {@code data} from the call and the state, or throws {@link ApiError}.
 */
interface Method {
    JsonObject call(Call call) throws ApiError;
}
