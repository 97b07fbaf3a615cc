/*
 * Requests area info under belong_code; ApiRouter resolves the reply to AddressAreainfoResponse.
 */
package unnamed;

/**
 * 城市列表
 */
@ApiMethod(value = "AddressAreainfo")
public final class AddressAreainfoRequest extends ApiRequest {
    private int belong_code;

}
