/*
 * Holds one page of a child-care order's wage rows, parsed from a reply: the list under the key
 * data, each WageItem with an id, a label, an amount and two times.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.joda.money.Money;

/**
 * The wage rows of a child-care order, unpaid or paid as asked.
 */
public class WageListResponse extends ListResponse {
    /**
     * Starts empty, so a reply without a data key reads as no rows.
     */
    private List<WageItem> data = CollectionsKt.emptyList();

    public final List<WageItem> getItems() {
        return data;
    }

    public static final class WageItem implements Serializable {
        private long id;
        /**
         * Label of the row, e.g. the period it pays.
         */
        private String number;
        private Money amount;
        /**
         * Gson fills these two fields from the JSON keys create_at and pay_time, so renaming the
         * fields keeps the mapping but changing the annotations breaks it.
         */
        @SerializedName("create_at")
        private Date createTime;
        @SerializedName("pay_time")
        private Date payTime;

        public final long getId() {
            return id;
        }

        public final String getNumber() {
            return number;
        }

        public final Money getAmount() {
            return amount;
        }

        public final Date getCreateTime() {
            return createTime;
        }

        public final Date getPayTime() {
            return payTime;
        }
    }
}
