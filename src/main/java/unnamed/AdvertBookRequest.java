/*
 * Builds the AdvertBook call from name, phone, settle date, source id, remark, user and role, all
 * fixed at construction. ApiRouter has no entry for it, so the reply resolves to plain
 * ApiResponse.
 */
package unnamed;

import java.util.Date;

/**
 * 预约接口
 * 
 */
@ApiMethod(value = "AdvertBook")
public final class AdvertBookRequest extends ApiRequest {

    public AdvertBookRequest(String username, String phone, Date settle_date, int origin_id, String remark, Long user_id, int role) {

        this.username = username;
        this.phone = phone;
        this.settle_date = settle_date;
        this.origin_id = origin_id;
        this.remark = remark;
        this.user_id= user_id;
        this.role= role;
    }

    private final String username;
    private final String phone;
    private final Date settle_date;
    private final int origin_id;//来源ID
    private final String remark;
    /**
     * Boxed Long, so unlike the int fields it may be null.
     */
    private final Long user_id;
    private final int role;
}
