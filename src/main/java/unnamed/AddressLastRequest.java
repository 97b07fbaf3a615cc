/*
 * Sends one user_id; the reply resolves to AddressDetailResponse, the same type used for
 * AddressDefaultRequest.
 */
package unnamed;

/**
 * 获取最近使用的地址
 * 
 */
@ApiMethod(value = "AddressLast")
public final class AddressLastRequest extends ApiRequest {
    public AddressLastRequest(long user_id) {

        this.user_id = user_id;
    }

    private final long user_id;
}
