/*
 * Describes the AddressAdd call, which stores a new address for user_id with a contact name, a
 * mobile number, street text and three area codes. The constructor fixes every value, and
 * ApiRouter resolves the reply to InsertResponse.
 */
package unnamed;

/**
 * 新增地址
 * 
 */
@ApiMethod(value = "AddressAdd")
public final class AddressAddRequest extends ApiRequest {
    public AddressAddRequest(String nickname, String mobile, String address, int provice, int city, int town, int default_,long user_id) {
        this.nickname = nickname;
        this.mobile = mobile;
        this.address = address;
        this.provice = provice;
        this.city = city;
        this.town = town;
        this.default_ = default_;
        this.user_id= user_id;
    }

    private final String nickname;
    private final String mobile;
    private final String address;
    private final int provice;//省份（code）
    private final int city;//市(code)
    private final int town;//区/县(code)
    private final int default_;
    private final long user_id;//用户ID
}
