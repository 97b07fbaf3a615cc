/*
 * Holds the preference keys and relative HTML page paths the app uses. The values live as private
 * statics in ConstantHolder and are read through getters on the shared instance. Nine of them are
 * also copied into interface constants when AppConstants initializes, so callers can read those
 * directly.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
* App常量
* 
*/
public interface AppConstants {
    /**
     * Interface fields are implicitly public static final, so this is one shared holder; the
     * constructor ignores its argument, which makes passing null acceptable.
     */
    final ConstantHolder instance = new ConstantHolder(null);

    // The constants read straight off AppConstants (as Kotlin callers do); the values are the
    // holder's.
    String cityCodeKey = instance.getCityCodeKey();
    /**
     * Each copy is taken once, after instance above is set; these lines must stay below instance,
     * since interface fields initialize in source order and a null instance would throw here.
     */
    String cityNameKey = instance.getCityNameKey();
    String provinceCodeKey = instance.getProvinceCodeKey();
    String protocolPage = instance.getProtocolPage();
    String yuyinProtocolPage = instance.getYuyinProtocolPage();
    String articleNiceViewPage = instance.getArticleNiceViewPage();
    String qualityGuaranteePage = instance.getQualityGuaranteePage();
    String strengthPage = instance.getStrengthPage();
    String userCommentPage = instance.getUserCommentPage();

    final class ConstantHolder{

        private ConstantHolder() {
        }

        /**
         * Accepts and discards its argument, only delegating to the private constructor.
         */
        public ConstantHolder(DefaultConstructorMarker marker) {
            this();
        }

        // 城市key
        private static String cityCodeKey = "selectCityCodeKey";
        // 城市名key
        private static String cityNameKey = "selectCityNameKey";
        private static String provinceCodeKey = "selectProvinceCodeKey";// 省份
        private static String scheduleDateKey = "scheduleDateKey";// 日期
        private static String dayCountKey ="dayCountKey";//天数

        /**
         * These page paths are relative, with no leading slash.
         */
        private static String registerProtocolPage = "html/registerProtocol.html";
        private static String protocolPage = "html/protocol.html";
        private static String yuyinProtocolPage = "html/yuyin_protocol.html";

        /**
         * Holds one %s placeholder; formatted with String.format and an id of 42, it gives
         * a/ArticleShow/42.html.
         */
        private static String articleShowPage = "a/ArticleShow/%s.html";//文章页面链接
        private static String articleNiceViewPage = "a/ArticleNiceView/%s.html";//优选视图页面链接
        private static final String schoolIndexPage = "/school/index.html";
        private static String couponRulePage = "html/coupon_rule.html";//优惠券规则
        private static String serviceIntroducePage = "html/service_introduce.html";//服务介绍
        private static String qualityGuaranteePage = "html/quality_guarantee.html";//品质保障
        private static String strengthPage = "html/strength.html";
        private static String userCommentPage = "html/user_comment.html";//用户评价

        private static String toolRecipeIndexPage = "a/ToolRecipeIndex.html";//食谱工具
        /**
         * Its %s sits in the query string as the yc_date value, so a value put there must already
         * be URL-safe.
         */
        private static String pregnancyToolPage = "html/tool_pregnancy.html?yc_date=%s";//孕产期工具

        /**
         * ApiRequest reads the saved city code through this key with Prefs.getInt; changing the
         * key string leaves values saved under the old key unread, and ApiRequest then uses its
         * fallback code.
         */
        public final String getCityCodeKey() {
            return cityCodeKey;
        }
        public final String getCityNameKey() {
            return cityNameKey;
        }
        public final String getProvinceCodeKey() {
            return provinceCodeKey;
        }
        public final String getScheduleDateKey() {
            return scheduleDateKey;
        }
        public final String getDayCountKey() {
            return dayCountKey;
        }
        public final String getRegisterProtocolPage() {
            return registerProtocolPage;
        }
        public final String getProtocolPage() {
            return protocolPage;
        }
        public final String getYuyinProtocolPage() {
            return yuyinProtocolPage;
        }
        public final String getArticleShowPage() {
            return articleShowPage;
        }
        public final String getArticleNiceViewPage() {
            return articleNiceViewPage;
        }
        public final String getCouponRulePage() {
            return couponRulePage;
        }
        public final String getServiceIntroducePage() {
            return serviceIntroducePage;
        }
        public final String getQualityGuaranteePage() {
            return qualityGuaranteePage;
        }
        public final String getStrengthPage() {
            return strengthPage;
        }
        public final String getUserCommentPage() {
            return userCommentPage;
        }
        public final String getToolRecipeIndexPage() {
            return toolRecipeIndexPage;
        }
        public final String getPregnancyToolPage() {
            return pregnancyToolPage;
        }
    }
}
