/*
 * Sends one user_id; ApiRouter resolves the reply to AddressDetailResponse.
 */
package unnamed;

/**
 * 获取默认选择的地址
 * 
 */
@ApiMethod(value = "AddressDefault")
public final class AddressDefaultRequest extends ApiRequest {
    private long user_id;
}
