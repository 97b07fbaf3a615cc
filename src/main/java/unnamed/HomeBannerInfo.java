package unnamed;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The home page's header (YuesaoHome): the banners, the cards of the three services and the baby
 * of the day of pregnancy. The lists start empty and the cards blank, so a reply that leaves them
 * out still shows.
 */
public class HomeBannerInfo extends ApiResponse {
    /**
     * emptyList() cannot be added to, so fill the list only by replacing it, never through add.
     */
    private final List<Banner> banners = CollectionsKt.emptyList();
    private final Card yuesao = new Card();
    private final Card yuying = new Card();
    private final Card cuiru = new Card();
    /**
     * The only field without a default.
     */
    private BabyInfo baby_info;

    public final List<Banner> getBanners() {
        return banners;
    }

    /** The maternity nanny's card. */
    public final Card getYueSao() {
        return yuesao;
    }

    /** The child-care nanny's card. */
    public final Card getYuYing() {
        return yuying;
    }

    /** The lactation service's card. */
    public final Card getCuiRu() {
        return cuiru;
    }

    /** The baby of the day of pregnancy asked for; null when the reply has none. */
    public final BabyInfo getBabyInfo() {
        return baby_info;
    }

    /**
     * One banner. Its type says what a tap opens, with the keys of action: 1 the web page at url,
     * 2 the maternity nannies of day_buy days, 3 the maternity nanny yuesao_id, 4 the child-care
     * nanny yuesao_id, 5 the child-care nannies.
     */
    public static final class Banner {
        private String image = "";
        private String title = "";
        /**
         * 0 when the reply leaves type out, which matches none of the kinds listed above.
         */
        private int type;
        /**
         * Starts as an empty object, so getting a key the type needs gives null rather than
         * failing on a null action.
         */
        private JsonObject action = new JsonObject();

        public final String getImage() {
            return image;
        }

        public final String getTitle() {
            return title;
        }

        public final int getType() {
            return type;
        }

        public final JsonObject getAction() {
            return action;
        }
    }

    /** A service's card; the price is a text, to which the page adds its unit. */
    public static final class Card implements Serializable {
        private String big_title = "";
        private String title = "";
        private String price = "";
        private String desp = "";
        private String thumb = "";

        public final String getBigTitle() {
            return big_title;
        }

        public final String getTitle() {
            return title;
        }

        public final String getPrice() {
            return price;
        }

        public final String getDesp() {
            return desp;
        }

        public final String getThumb() {
            return thumb;
        }
    }

    /** The baby on the day of pregnancy: days until birth, size (mm) and weight (g), and tips. */
    public static final class BabyInfo implements Serializable {
        private String image = "";
        private int expect_days;
        /**
         * Height and weight are texts, so the page shows them as sent and adds the mm and g
         * itself.
         */
        private String height = "";
        private String weight = "";
        private String title = "";
        private final List<Tip> tips = CollectionsKt.emptyList();

        public final String getImage() {
            return image;
        }

        public final int getExpectDays() {
            return expect_days;
        }

        public final String getHeight() {
            return height;
        }

        public final String getWeight() {
            return weight;
        }

        public final String getTitle() {
            return title;
        }

        public final List<Tip> getTips() {
            return tips;
        }
    }

    /**
     * Serializable because BabyInfo is and holds a list of tips; serializing a BabyInfo needs
     * every tip to be serializable too.
     */
    public static final class Tip implements Serializable {
        private String des = "";

        public final String getDes() {
            return des;
        }
    }
}
