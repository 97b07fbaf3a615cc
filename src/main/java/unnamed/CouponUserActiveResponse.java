/*
 * Reply to CouponUserActiveRequest: a list of CouponGroup items, each a coupon item plus the
 * service ids it is limited to.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

/**
 * 可用优惠券列表response
 */
public final class CouponUserActiveResponse extends ApiResponse {
    /**
     * Gson maps this field to the JSON key CouponUserActive rather than data.
     */
    @SerializedName(value = "CouponUserActive")
    private final List<CouponGroup> data= CollectionsKt.emptyList();

    public final List<CouponGroup> getData() {
        return data;
    }

    public static final class CouponGroup extends CouponListResponse.CouponItem implements Serializable {
        /**
         * 限定的服务
         */
        private long[] coupon_service_group;


        /**
         * Returns the stored array itself, so any change a caller makes to it shows up in this
         * object.
         */
        public final long[] getCouponServiceGroup() {
            return coupon_service_group;
        }
    }
}
