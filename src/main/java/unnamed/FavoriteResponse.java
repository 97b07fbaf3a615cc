package unnamed;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A page of the user's favourite nannies of one role (YuesaoCouponList): each favourite and its
 * nanny.
 */
public class FavoriteResponse extends ListResponse {
    /**
     * Starts as an empty list, so getList does not return null when a reply leaves data out.
     */
    private final List<Item> data = CollectionsKt.emptyList();

    public final List<Item> getList() {
        return data;
    }

    public static final class Item implements Serializable {
        private long id;
        private YueSaoModels.Item yuesao;

        public final long getId() {
            return id;
        }

        /** The nanny. */
        public final YueSaoModels.Item getValue() {
            // Null when the reply leaves yuesao out, since the field has no default.
            return yuesao;
        }
    }
}
