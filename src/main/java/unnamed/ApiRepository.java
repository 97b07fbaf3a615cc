package unnamed;

import android.os.Build;

import java.util.Date;
import java.util.List;

/**
 * Stateless singleton that builds one request per method, always through ApiService.INSTANCE, and
 * passes the result through responseWrapperLogic so callers get the unwrapped payload type.
 */
public final class ApiRepository {

    /**
     * Set once in the static initializer; the constructor is private, so this is the only
     * instance.
     */
    public static final ApiRepository INSTANCE;

    private ApiRepository() {
    }

    // Unwraps the response payload and switches threads for delivery
    private final <T> asq<T> responseWrapperLogic(asq<ResponseWrapper<T>> source) {
        return source.c((atp) ResultUnwrapper.INSTANCE).a((asq.c) ThreadSwitcher.INSTANCE);
    }

    /**
     * This overload and the next differ only by parameter types, so a call with a long, a Date and
     * a double picks this one; reordering or retyping parameters can silently switch the overload.
     */
    public final asq<ChargeBase> addSingleRecord(long orderId, long productId, Date date, double price, int num, String remark, Long couponId) {
        aks.b(date, "date");
        aks.b(remark, "remark");
        // The user id is read from ServerClock when the call is made, not when the returned stream
        // is used, so a later login or logout does not change it.
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertYuyingRequest(ServerClock.INSTANCE.getUserId(), orderId, productId, date, num, remark, price, couponId), false, 2, null));
        aks.a(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * is_vipgjob, vipGjobId, couponId and additionTotal are boxed, so null can be passed straight
     * into OrderInsertRequest; date and remark are the only arguments checked here.
     */
    public final asq<ChargeBase> addSingleRecord(long gjobId, Long vipGjobId, Integer is_vipgjob, Date date, double money, int insurance, String remark, Long couponId, Long additionTotal) {
        aks.b(date, "date");
        aks.b(remark, "remark");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertRequest(ServerClock.INSTANCE.getUserId(), gjobId, vipGjobId, is_vipgjob, date, insurance, remark, money, couponId, additionTotal), false, 2, null));
        aks.a(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * couponId is a primitive long here, unlike the nullable Long in the two addSingleRecord
     * overloads, so a missing coupon cannot be sent as null.
     */
    public final asq<ChargeBase> addSingleRecordExtended(long orderId, int productId, String remark, Long firstId, long couponId, Date date) {
        aks.b(remark, "remark");
        aks.b(date, "date");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertCuiruRequest(orderId, productId, ServerClock.INSTANCE.getUserId(), remark, firstId, couponId, date), false, 2, null));
        aks.a(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * None of the arguments are checked here, so the $default helper below can pass null for the
     * strings and date.
     */
    public final asq<ChargeBase> addRecord(String gj_name, String id_number, Date birthdate, int sex) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new RecordAddRequest(ServerClock.INSTANCE.getUserId(), gj_name, id_number, birthdate, sex), false, 2, null));
        aks.a(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Each set bit in num2 replaces one argument with its default: bit 1 gj_name, bit 2 id_number,
     * bit 4 birthdate (all become null), bit 8 sex (becomes 0). For example num2 = 5 clears
     * gj_name and birthdate and keeps id_number and sex. obj is ignored.
     */
    public static asq addRecord$default(ApiRepository apiRepository, String str, String str2, Date date, int num, int num2, Object obj) {
        return apiRepository.addRecord((num2 & 1) != 0 ? (String) null : str, (num2 & 2) != 0 ? (String) null : str2, (num2 & 4) != 0 ? (Date) null : date, (num2 & 8) != 0 ? 0 : num);
    }

    /**
     * The payOrder methods put orderId and the user id in different positions in their request
     * constructors; keep each order matched to its own request class.
     */
    public final asq<ChargeResponse> payOrderWithChannel(long orderId, String channel) {
        aks.b(channel, "channel");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayChannelRequest(orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * gid comes first in the request, before orderId, even though it is the second parameter here.
     */
    public final asq<ChargeResponse> payOrderByChannelAndId(long orderId, long gid, String channel) {
        aks.b(channel, "channel");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayYuyingSalayRequest(gid, orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ChargeResponse> payOrderByMethod(long orderId, String channel) {
        aks.b(channel, "channel");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayCancelRequest(orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The device model and OS release string are read from android.os.Build on every call, so
     * nothing is cached between reports.
     */
    public final asq<ApiResponse> reportDeviceInfo(String pkg) {
        aks.b(pkg, "pkg");
        ApiService apiServer = ApiService.INSTANCE;
        String deviceType = Build.MODEL;
        aks.a(deviceType, "Build.MODEL");
        String osVersion = Build.VERSION.RELEASE;
        aks.a(osVersion, "Build.VERSION.RELEASE");
        asq observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new DeviceInfoRequest(pkg, deviceType, osVersion, ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * This call sends no user id, so it can run before the user is logged in.
     */
    public final asq<ApiResponse> sendSmsCode(String mobile) {
        aks.b(mobile, "mobile");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new SmsLoginRequest(mobile), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ApiResponse> verifyCode(String code) {
        aks.b(code, "code");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new SmsCheckUserRequest(ServerClock.INSTANCE.getUserId(), code), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The login request carries only the mobile number and the code, with no user id from
     * ServerClock.
     */
    public final asq<UserInfoResponse> loginWithMobile(String mobile, String code) {
        aks.b(mobile, "mobile");
        aks.b(code, "code");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new MobileLoginRequest(mobile, code), false, 2, null));
        aks.a(observable, "ApiService.send<LoginRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ArticleListResponse> fetchArticleList(PageInfo pageInfo, long id) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleListRequest(pageInfo, id), false, 2, null));
        aks.a(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ArticleListResponse> fetchArticles(PageInfo pageInfo) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticlePageRequest(pageInfo), false, 2, null));
        aks.a(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ArticleListResponse> searchArticles(PageInfo pageInfo, String keyword) {
        aks.b(pageInfo, "pageInfo");
        aks.b(keyword, "keyword");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleSearchRequest(pageInfo, keyword), false, 2, null));
        aks.a(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ArticleCategoryListResponse> fetchArticleCategory(PageInfo pageInfo) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleCategoryListRequest(pageInfo), false, 2, null));
        aks.a(observable, "ApiService.send<ArticleC\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ShareResponse> fetchShareDetail(long orderId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderShareRequest(orderId), false, 2, null));
        aks.a(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ShareResponse> fetchShareInfo() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ShareInfoRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ShareResponse> fetchShareRecord(long orderId, int itemId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ShareRecordRequest(orderId, itemId), false, 2, null));
        aks.a(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ConfigProductResponse> fetchPriceConfig() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigProductRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ConfigPr\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ConfigProductCuiruResponse> fetchPromotionConfig() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigProductCuiruRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ConfigPr\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<WageListResponse> fetchWageList(PageInfo pageInfo, long trainer_id, int productId) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new WageListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), trainer_id, productId), false, 2, null));
        aks.a(observable, "ApiService.send<WageList\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<CommentListResponse> fetchGuangZhouList(PageInfo pageInfo) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new GuangzhouCommentRequest(pageInfo), false, 2, null));
        aks.a(observable, "ApiService.send<GuangZho\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<BabyInfoResponse> fetchScheduleInfo(Date schedule_date, int scheduleType) {
        aks.b(schedule_date, "schedule_date");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new HuaiyunBabyRequest(schedule_date, scheduleType), false, 2, null));
        aks.a(observable, "ApiService.send<HuaiYunB\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request only takes the id and the current user id.
     */
    public final asq<ApiResponse> updateUserRecord(long id) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayChargeExtraRequest(id, ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Unlike most calls here, this one passes true directly to ApiService.send instead of using
     * the send$default helper with false; keep that flag if the call is changed.
     */
    public final asq<ScheduleDetailResponse> fetchYuesaoScheduleDetail(long id) {
        asq observable = responseWrapperLogic(ApiService.INSTANCE.send((ApiRequest) new YuesaoScheduleDetailRequest(id), true));
        aks.a(observable, "ApiService.send<YuesaoSc\u2026e).responseWrapperLogic()");
        return observable;
    }

    /**
     * Passes the same explicit true flag as fetchYuesaoScheduleDetail.
     */
    public final asq<ScheduleDetailResponse> fetchYuesaoScheduleInfoDetail(long id) {
        asq observable = responseWrapperLogic(ApiService.INSTANCE.send((ApiRequest) new YuesaoScheduleInfoDetailRequest(id), true));
        aks.a(observable, "ApiService.send<YuesaoSc\u2026e).responseWrapperLogic()");
        return observable;
    }

    public final asq<ConfigServiceDayResponse> fetchConfigSettings() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigServiceDayRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ConfigSe\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ConfigServiceDaysResponse> fetchRegionConfig() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigReorderRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ConfigRe\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ProvinceListResponse> fetchCityConfig() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new RegionConfigRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<ConfigCi\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<CouponListResponse> fetchCouponList(PageInfo pageInfo, int couponType) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), couponType), false, 2, null));
        aks.a(observable, "ApiService.send<CouponLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<CouponUserActiveResponse> activateCoupon(Long couponId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponUserActiveRequest(ServerClock.INSTANCE.getUserId(), couponId), false, 2, null));
        aks.a(observable, "ApiService.send<CouponAc\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<CouponFirstResponse> fetchFinishedCoupons() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponFirsttimeRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<CouponFi\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ScheduleResponse> fetchYuesaoScore(long gid) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoScheduleRequest(gid), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoSc\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<AddressDetailResponse> fetchAddress() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressLastRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<AddressD\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderWatchResponse> fetchOrderWatchInfo(long orderId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderWaterRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderWat\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderPayInfoResponse> fetchOrderPayStatus(long orderId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayInfoRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ApiResponse> updateOrderStatus(long orderId, int orderStatus) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderStatusRequest(orderId, ServerClock.INSTANCE.getUserId(), orderStatus), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderPayInfoResponse> fetchOrderPaymentInfo(long orderId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayInfoYuyingRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ApiResponse> submitEvaluation(long order_id, long order_item_id, String content, int score_1_status, String scoreExtend, int score_2_status, List<String> image) {
        aks.b(content, "content");
        aks.b(scoreExtend, "scoreExtend");
        aks.b(image, "image");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderEvaluateRequest(order_id, ServerClock.INSTANCE.getUserId(), order_item_id, content, score_1_status, scoreExtend, score_2_status, image), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<YuesaoListResponse> searchYuesaoListByName(PageInfo pageInfo, String name) {
        aks.b(pageInfo, "pageInfo");
        aks.b(name, "name");
        // The trailing null, 4, null are passed unchanged into the YuesaoNameSearchRequest
        // constructor.
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoNameSearchRequest(pageInfo, name, null, 4, null), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderListResponse> fetchOrderList(PageInfo pageInfo) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderIndexRequest(pageInfo, ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<OrderLis\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderDetailResponse> fetchOrderDetail(long orderId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInfoRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderDet\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderCheckResponse> fetchOrderCheck() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderCheckRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<OrderChe\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ApiResponse> confirmOrderAction(long orderId, int confirmAction) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfirmOrderRequest(ServerClock.INSTANCE.getUserId(), orderId, confirmAction), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ScheduleResponse> fetchYuesaoSchedule(long id) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoScheduleInfoRequest(id), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoSc\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<YuesaoHomeResponse> fetchYuesaoHomeInfo(Integer productId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoHomeRequest(ServerClock.INSTANCE.getUserId(), productId), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoHo\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<YuesaoListResponse> searchYuesaoList(PageInfo pageInfo, String name) {
        aks.b(pageInfo, "pageInfo");
        aks.b(name, "name");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoIndexRequest(pageInfo, name), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * This overload takes the Date first and a nullable productId. The next overload takes an int
     * productId, a county and a different request class. Argument types alone decide which one
     * runs.
     */
    public final asq<YuesaoListResponse> searchYuesaoListByDate(PageInfo pageInfo, Date date, Integer productId, Integer insurance, Integer value, Integer province, Integer city) {
        aks.b(pageInfo, "pageInfo");
        // The trailing null, 128, null are passed unchanged into the YuesaoListByDateRequest
        // constructor.
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoListByDateRequest(pageInfo, date, productId, insurance, value, province, city, null, 128, null), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoLi\u2026t).responseWrapperLogic()");
        return observable;
    }

    public final asq<YuesaoListResponse> searchYuesaoListByDate(PageInfo pageInfo, int productId, Date date, Integer insurance, Integer value, Integer province, Integer city, Integer county) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoListRequest(pageInfo, productId, date, insurance, value, province, city, county), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoLi\u2026t).responseWrapperLogic()");
        return observable;
    }

    public final asq<AddressYuesaoResponse> fetchAddressList() {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressYuesaoRequest(), false, 2, null));
        aks.a(observable, "ApiService.send<AddressY\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The 0 before the user id is a fixed constructor argument that callers cannot set.
     */
    public final asq<ChargeBase> addAddress(String nickname, String mobile, String address, int city, int area, int street_id) {
        aks.b(nickname, "nickname");
        aks.b(mobile, "mobile");
        aks.b(address, "address");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressAddRequest(nickname, mobile, address, city, area, street_id, 0, ServerClock.INSTANCE.getUserId()), false, 2, null));
        aks.a(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<ApiResponse> submitRecordRemark(String name, String phone, Date date, int sex, String remark, int pregnant) {
        aks.b(name, "name");
        aks.b(phone, "phone");
        aks.b(date, "date");
        aks.b(remark, "remark");
        // The user id is attached only when ServerClock reports a logged-in user; otherwise null
        // is sent, so this request also works without a login.
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AdvertBookRequest(name, phone, date, sex, remark, (ServerClock.INSTANCE.isLoggedIn() ? Long.valueOf(ServerClock.INSTANCE.getUserId()) : (Long) null), pregnant), false, 2, null));
        aks.a(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<YuesaoCommentListResponse> fetchYuesaoCommentList(PageInfo pageInfo, long gid, int productId, Long province_id) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoCommentListRequest(pageInfo, gid, productId, province_id), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoCo\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Only bit 8 of num2 is checked: it replaces province_id with null. pageInfo, j and num are
     * always passed through, and obj is ignored.
     */
    public static asq fetchYuesaoCommentList$default(ApiRepository apiRepository, PageInfo pageInfo, long j, int num, Long l, int num2, Object obj) {
        return apiRepository.fetchYuesaoCommentList(pageInfo, j, num, (num2 & 8) != 0 ? (Long) null : l);
    }

    public final asq<YuesaoCouponListResponse> fetchYuesaoCouponList(PageInfo pageInfo, int pro_id) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoCouponListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), pro_id), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoCo\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<VideoListResponse> fetchYuesaoVisitors(long gid, int productId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoVideoRequest(gid, productId), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoVi\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<VideoUrlResponse> fetchYuesaoShareList(PageInfo pageInfo, long gid, int productId) {
        aks.b(pageInfo, "pageInfo");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoShowListRequest(pageInfo, gid, productId), false, 2, null));
        aks.a(observable, "ApiService.send<YuesaoSh\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * A failure to read the user id is logged and replaced with 0, so the details are still
     * requested without a user.
     */
    public final asq<YuesaoDetailResponse> fetchYuesaoDetail(long gid, int productId) {
        long userId;
        ApiService apiServer = ApiService.INSTANCE;
        // The catch covers any Exception from getUserId; other methods here let the same failure
        // escape when they are called.
        try {
            userId = ServerClock.INSTANCE.getUserId();
        } catch (Exception e) {
            axc.b((Throwable) e, "");
            userId = 0;
        }
        asq observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new YuesaoDetailTypeRequest(userId, gid, productId), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoDe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same user-id fallback to 0 as the overload above, but without a productId and with a
     * different request class.
     */
    public final asq<YuesaoDetailResponse> fetchYuesaoDetail(long gid) {
        long userId;
        ApiService apiServer = ApiService.INSTANCE;
        try {
            userId = ServerClock.INSTANCE.getUserId();
        } catch (Exception e) {
            axc.b((Throwable) e, "");
            userId = 0;
        }
        asq observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new YuesaoDetailRequest(userId, gid), false, 2, null));
        aks.a(observable, "ApiService.send<YueSaoDe\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final asq<OrderPriceResponse> fetchOrderPriceSimple(int insurance, long gjobId) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceCuiruRequest(ServerClock.INSTANCE.getUserId(), insurance, gjobId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Every argument except the salary and insurance is boxed and can be null; the values go to
     * OrderPriceRequest in the same order they arrive here.
     */
    public final asq<OrderPriceYuyingResponse> fetchOrderPriceWithCoupon(int i_gjob_insurance, double i_gjob_month_salary, Long i_gjob_id, Integer is_vipgjob, Long addition_total) {
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceRequest(ServerClock.INSTANCE.getUserId(), i_gjob_insurance, i_gjob_month_salary, i_gjob_id, is_vipgjob, addition_total), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The parameter named orderId is an int and goes into the request after couponId. The return
     * type is OrderPriceCuiruResponse, although the request class is OrderPriceYuyingRequest.
     */
    public final asq<OrderPriceCuiruResponse> fetchOrderPrice(int orderId, double price, long couponId, Date date) {
        aks.b(date, "date");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceYuyingRequest(ServerClock.INSTANCE.getUserId(), couponId, orderId, price, date), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * cashBoxId comes before the user id in the request, and the nullable couponId goes last.
     */
    public final asq<ChargeResponse> fetchOrderPayStatusChannel(long cashBoxId, int gid, String channel, int payType, Long couponId) {
        aks.b(channel, "channel");
        asq observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayStartRequest(cashBoxId, ServerClock.INSTANCE.getUserId(), gid, channel, payType, couponId), false, 2, null));
        aks.a(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    static {
        // Created once when the class is loaded, so INSTANCE is set before any method can use it.
        ApiRepository apiRepository = new ApiRepository();
        INSTANCE = apiRepository;
    }
}
