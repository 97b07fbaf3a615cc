/*
 * Builds one request object per backend call, sends it through ApiService.INSTANCE, and turns the
 * reply into an Observable of the bare payload delivered on the Android main thread. Every public
 * instance method follows the same path: run any Kotlin non-null checks, build the request, send
 * it, then pass the result through responseWrapperLogic, which chains ResultUnwrapper and
 * ThreadSwitcher. Many requests carry the user id, which is read from ServerClock.INSTANCE at the
 * moment the method runs. The class holds no state beyond its singleton. Its two static $default
 * helpers fill omitted arguments by bit mask and then delegate.
 */
package unnamed;

import android.os.Build;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;

/**
 * The constructor is protected, so instances come only from the static initializer here or from
 * subclasses. The public methods are final, so a subclass cannot change how any call is built.
 */
public class ApiRepository {

    /**
     * Set once in the static initializer; ApiService, the subclass the app calls, is the other
     * instance.
     */
    public static final ApiRepository INSTANCE;

    protected ApiRepository() {
    }

    // Unwraps the response payload and switches threads for delivery
    private final <T> Observable<T> responseWrapperLogic(Observable<ResponseWrapper<T>> source) {
        // map runs first, so ResultUnwrapper receives the ResponseWrapper that ApiService emits.
        // compose then adds subscribeOn(io) and observeOn(main), so the unwrap happens before the
        // hop to the main thread. The raw casts let the single untyped ResultUnwrapper and
        // ThreadSwitcher instances serve every payload type T.
        return source.map((Func1) ResultUnwrapper.INSTANCE).compose((Observable.Transformer) ThreadSwitcher.INSTANCE);
    }

    /**
     * The request constructor takes these values in a different order than this method does. The
     * user id comes first, num moves ahead of remark, and price moves after it, so an edit must
     * keep each value in its slot. couponId may be null and is forwarded unchanged.
     */
    public final Observable<ChargeBase> createYuYingOrder(long orderId, long productId, Date date, double price, int num, String remark, Long couponId) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        // getUserId is evaluated here, while the request is built, so the id sent is the one
        // current at call time, not at subscription.
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertYuyingRequest(ServerClock.INSTANCE.getUserId(), orderId, productId, date, num, remark, price, couponId), false, 2, null));
        // Throws if the composed pipeline came back null; the message string only labels that
        // check, and the same check closes every method below.
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * vipGjobId, is_vipgjob, couponId and additionTotal are nullable and forwarded as they are.
     * The request reorders the rest to user id, gjobId, vipGjobId, is_vipgjob, date, insurance,
     * remark, money, so money moves from before insurance to after remark.
     */
    public final Observable<ChargeBase> createOrder(long gjobId, Long vipGjobId, Integer is_vipgjob, Date date, double money, int insurance, String remark, Long couponId, Long additionTotal) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertRequest(ServerClock.INSTANCE.getUserId(), gjobId, vipGjobId, is_vipgjob, date, insurance, remark, money, couponId, additionTotal), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * couponId is a primitive long here, unlike the nullable Long in createYuYingOrder and createOrder
     * overloads, so a missing coupon cannot be sent as null.
     */
    public final Observable<ChargeBase> createCuiRuOrder(long orderId, int productId, String remark, Long firstId, long couponId, Date date) {
        // Here the user id goes third, after productId, and firstId may be null. remark is checked
        // before date, so when both are null the remark failure is the one reported.
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInsertCuiruRequest(orderId, productId, ServerClock.INSTANCE.getUserId(), remark, firstId, couponId, date), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * No argument is null-checked, so gj_name, id_number and birthdate may each be null and are
     * forwarded as they are. addRecord$default relies on this to supply nulls.
     */
    public final Observable<ChargeBase> addRecord(String gj_name, String id_number, Date birthdate, int sex) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new RecordAddRequest(ServerClock.INSTANCE.getUserId(), gj_name, id_number, birthdate, sex), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Each bit of num2 replaces one argument: 1 nulls gj_name, 2 nulls id_number, 4 nulls
     * birthdate, and 8 sets sex to 0. Other bits and obj are ignored. Example: num2 = 5 (1|4)
     * sends a null name and a null date with the given id_number and sex.
     */
    public static Observable addRecord$default(ApiRepository apiRepository, String str, String str2, Date date, int num, int num2, Object obj) {
        return apiRepository.addRecord((num2 & 1) != 0 ? (String) null : str, (num2 & 2) != 0 ? (String) null : str2, (num2 & 4) != 0 ? (Date) null : date, (num2 & 8) != 0 ? 0 : num);
    }

    /**
     * Pays orderId through the named channel; the request takes orderId, then the user id, then
     * channel.
     */
    public final Observable<ChargeResponse> payOrderWithChannel(long orderId, String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayChannelRequest(orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * gid and orderId swap places on the way into the request: the constructor takes gid first,
     * then orderId, the user id and channel.
     */
    public final Observable<ChargeResponse> payOrderByChannelAndId(long orderId, long gid, String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayYuyingSalayRequest(gid, orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same arguments as payOrderWithChannel, but built as an OrderPayChargeExtraRequest, so
     * identical inputs produce a different request.
     */
    public final Observable<ChargeResponse> payOrderByMethod(long orderId, String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayChargeExtraRequest(orderId, ServerClock.INSTANCE.getUserId(), channel), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * pkg is sent with Build.MODEL and Build.VERSION.RELEASE, which are read at call time. The
     * non-null checks on those two platform fields throw before anything is sent if either is
     * null.
     */
    public final Observable<ApiResponse> reportDeviceInfo(String pkg) {
        Intrinsics.checkParameterIsNotNull(pkg, "pkg");
        ApiService apiServer = ApiService.INSTANCE;
        String deviceType = Build.MODEL;
        Intrinsics.checkExpressionValueIsNotNull(deviceType, "Build.MODEL");
        String osVersion = Build.VERSION.RELEASE;
        Intrinsics.checkExpressionValueIsNotNull(osVersion, "Build.VERSION.RELEASE");
        Observable observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new DeviceInfoRequest(pkg, deviceType, osVersion, ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends only the mobile number and never calls getUserId, so it does not depend on ServerClock
     * holding a user.
     */
    public final Observable<ApiResponse> sendSmsCode(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new SmsLoginRequest(mobile), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The code travels in a CouponPwChangeRequest together with the current user id; the reply is
     * only the generic ApiResponse.
     */
    public final Observable<ApiResponse> verifyCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponPwChangeRequest(ServerClock.INSTANCE.getUserId(), code), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Pairs mobile with code in an SmsCheckUserRequest. Like sendSmsCode it reads no user id, and
     * the unwrapped payload is a UserInfoResponse.
     */
    public final Observable<UserInfoResponse> loginWithMobile(String mobile, String code) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new SmsCheckUserRequest(mobile, code), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<LoginRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * id is forwarded without a range check, so 0 or a negative value reaches the request
     * unchanged.
     */
    public final Observable<ArticleListResponse> fetchArticleList(PageInfo pageInfo, long id) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleListRequest(pageInfo, id), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Returns the same response type as fetchArticleList but builds an ArticleNiceListRequest with
     * no id, so only the page selects the result.
     */
    public final Observable<ArticleListResponse> fetchArticles(PageInfo pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleNiceListRequest(pageInfo), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Both arguments must be non-null; an empty keyword passes the check and is sent as it is.
     */
    public final Observable<ArticleListResponse> searchArticles(PageInfo pageInfo, String keyword) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleSearchRequest(pageInfo, keyword), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleL\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Only the page is sent; no user id is attached.
     */
    public final Observable<ArticleCategoryListResponse> fetchArticleCategory(PageInfo pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ArticleCategoryListRequest(pageInfo), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleC\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * This method and the two after it all yield a ShareResponse from different requests: one by
     * order id, one with no input, and one by order id and item id. None of them attaches the user
     * id.
     */
    public final Observable<ShareResponse> fetchShareDetail(long orderId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderShareRequest(orderId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final Observable<ShareResponse> fetchShareInfo() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ShareInfoRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * orderId is a long and itemId an int, passed in the same order the ShareRecordRequest
     * constructor takes them.
     */
    public final Observable<ShareResponse> fetchShareRecord(long orderId, int itemId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ShareRecordRequest(orderId, itemId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request is built with no arguments and carries no user id.
     */
    public final Observable<ConfigProductResponse> fetchPriceConfig() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigProductRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ConfigPr\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same no-argument shape as fetchPriceConfig, built as a ConfigProductCuiruRequest with its
     * own response type.
     */
    public final Observable<ConfigProductCuiruResponse> fetchPromotionConfig() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigProductCuiruRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ConfigPr\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request places the current user id between pageInfo and trainer_id, followed by
     * productId.
     */
    public final Observable<WageListResponse> fetchWageList(PageInfo pageInfo, long trainer_id, int productId) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new WageListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), trainer_id, productId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<WageList\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Pages through comments with a GuzngzhouCommentRequest; no user id is attached.
     */
    public final Observable<CommentListResponse> fetchGuangZhouList(PageInfo pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new GuzngzhouCommentRequest(pageInfo), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<GuangZho\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * schedule_date is required, and scheduleType is forwarded without a range check.
     */
    public final Observable<BabyInfoResponse> fetchScheduleInfo(Date schedule_date, int scheduleType) {
        Intrinsics.checkParameterIsNotNull(schedule_date, "schedule_date");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new HuaiyunBabyRequest(schedule_date, scheduleType), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<HuaiYunB\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends an OrderPayCancelRequest built from id and the current user id, and yields only the
     * generic ApiResponse.
     */
    public final Observable<ApiResponse> updateUserRecord(long id) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayCancelRequest(id, ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Calls send directly with true as its second argument, where the other methods go through
     * send$default. This method and the next one are the only two that do so.
     */
    public final Observable<ScheduleDetailResponse> fetchYuesaoScheduleDetail(long id) {
        Observable observable = responseWrapperLogic(ApiService.INSTANCE.send((ApiRequest) new YuesaoScheduleDetailRequest(id), true));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc\u2026e).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same call shape as fetchYuesaoScheduleDetail; only the request type differs.
     */
    public final Observable<ScheduleDetailResponse> fetchYuesaoScheduleInfoDetail(long id) {
        Observable observable = responseWrapperLogic(ApiService.INSTANCE.send((ApiRequest) new YuesaoScheduleInfoDetailRequest(id), true));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc\u2026e).responseWrapperLogic()");
        return observable;
    }

    public final Observable<ConfigServiceDayResponse> fetchConfigSettings() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigServiceDayRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ConfigSe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Builds a ConfigReorderRequest, while fetchCityConfig below builds a RegionConfigRequest; the
     * two carry different request and response types.
     */
    public final Observable<ConfigServiceDaysResponse> fetchRegionConfig() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfigReorderRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ConfigRe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * No input and no user id; the unwrapped payload is a ProvinceListResponse.
     */
    public final Observable<ProvinceListResponse> fetchCityConfig() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new RegionConfigRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ConfigCi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * couponType follows the current user id in the request and is forwarded without a range
     * check.
     */
    public final Observable<CouponListResponse> fetchCouponList(PageInfo pageInfo, int couponType) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), couponType), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<CouponLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * couponId is a nullable Long and is not checked, so a null is placed in the request as it is.
     */
    public final Observable<CouponUserActiveResponse> activateCoupon(Long couponId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponUserActiveRequest(ServerClock.INSTANCE.getUserId(), couponId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<CouponAc\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Only the current user id is sent, in a CouponFirsttimeRequest.
     */
    public final Observable<CouponFirstResponse> fetchFinishedCoupons() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new CouponFirsttimeRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<CouponFi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * No user id is attached. fetchYuYingSchedule below returns the same ScheduleResponse, but
     * from a YuesaoScheduleInfoRequest.
     */
    public final Observable<ScheduleResponse> fetchYuesaoSchedule(long gid) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoScheduleRequest(gid), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends the current user id in an AddressLastRequest, unlike fetchAddressList, which sends
     * none.
     */
    public final Observable<AddressDetailResponse> fetchAddress() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressLastRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<AddressD\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request takes the user id first and orderId second.
     */
    public final Observable<OrderWaterResponse> fetchOrderWatchInfo(long orderId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderWaterRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderWat\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same response type as fetchOrderPaymentInfo, built from an OrderPayInfoRequest.
     */
    public final Observable<OrderPayInfoResponse> fetchOrderPayStatus(long orderId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayInfoRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * orderStatus goes last, after orderId and the user id, and is not range-checked.
     */
    public final Observable<ApiResponse> updateOrderStatus(long orderId, int orderStatus) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderStatusRequest(orderId, ServerClock.INSTANCE.getUserId(), orderStatus), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same inputs and response type as fetchOrderPayStatus, but sent as an
     * OrderPayInfoYuyingRequest.
     */
    public final Observable<OrderPayInfoResponse> fetchOrderPaymentInfo(long orderId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayInfoYuyingRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * content, scoreExtend and image must be non-null, though an empty image list passes. The
     * request puts the user id between order_id and order_item_id.
     */
    public final Observable<ApiResponse> submitEvaluation(long order_id, long order_item_id, String content, int score_1_status, String scoreExtend, int score_2_status, List<String> image) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(scoreExtend, "scoreExtend");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoCommentInsertRequest(order_id, ServerClock.INSTANCE.getUserId(), order_item_id, content, score_1_status, scoreExtend, score_2_status, image), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Returns the same SearchListResponse as searchYuesaoList below but builds a
     * YuesaoNameSearchRequest. name must be non-null, and an empty string is accepted.
     */
    public final Observable<SearchListResponse> searchYuesaoListByName(PageInfo pageInfo, String name) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoNameSearchRequest(pageInfo, name, null, 4, null), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Pages through orders, attaching the current user id after pageInfo.
     */
    public final Observable<OrderListResponse> fetchOrderList(PageInfo pageInfo) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderIndexRequest(pageInfo, ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderLis\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request takes the user id first and orderId second.
     */
    public final Observable<OrderDetailResponse> fetchOrderDetail(long orderId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderInfoRequest(ServerClock.INSTANCE.getUserId(), orderId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderDet\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Takes no input; only the current user id is sent.
     */
    public final Observable<OrderUnpayResponse> fetchOrderCheck() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderCheckUnpayRequest(ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderChe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * confirmAction goes last, after the user id and orderId, and is not range-checked.
     */
    public final Observable<ApiResponse> confirmOrderAction(long orderId, int confirmAction) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new ConfirmOrderRequest(ServerClock.INSTANCE.getUserId(), orderId, confirmAction), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    public final Observable<ScheduleResponse> fetchYuYingSchedule(long id) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoScheduleInfoRequest(id), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSc\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * productId may be null and is forwarded together with the current user id.
     */
    public final Observable<YuesaoHomeResponse> fetchYuesaoHomeInfo(Integer productId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoHomeRequest(ServerClock.INSTANCE.getUserId(), productId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoHo\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Both arguments must be non-null, and they are sent in a YuesaoIndexRequest.
     */
    public final Observable<SearchListResponse> searchYuesaoList(PageInfo pageInfo, String name) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoIndexRequest(pageInfo, name), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The two overloads are told apart by where productId sits. Here it is a nullable Integer
     * after date, and there is no county; a call with an int before the Date picks the overload
     * below. date is not null-checked here.
     */
    public final Observable<YuesaoListResponse> searchYuesaoListByDate(PageInfo pageInfo, Date date, Integer productId, Integer insurance, Integer value, Integer province, Integer city) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoListByDateRequest(pageInfo, date, productId, insurance, value, province, city, null, 128, null), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026t).responseWrapperLogic()");
        return observable;
    }

    /**
     * productId is a primitive int here, so it cannot be null, and county is the one filter this
     * overload adds. date and the other boxed filters may all be null.
     */
    public final Observable<YuesaoListResponse> searchYuesaoListByDate(PageInfo pageInfo, int productId, Date date, Integer insurance, Integer value, Integer province, Integer city, Integer county) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoListRequest(pageInfo, productId, date, insurance, value, province, city, county), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026t).responseWrapperLogic()");
        return observable;
    }

    /**
     * Builds an AddressYuesaoRequest with no arguments and no user id.
     */
    public final Observable<AddressYuesaoResponse> fetchAddressList() {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressYuesaoRequest(), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<AddressY\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * nickname, mobile and address must be non-null, while city, area and street_id are not
     * range-checked. A fixed 0 goes between street_id and the user id.
     */
    public final Observable<ChargeBase> addAddress(String nickname, String mobile, String address, int city, int area, int street_id) {
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AddressAddRequest(nickname, mobile, address, city, area, street_id, 0, ServerClock.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Works without a login. The user id is attached only when isLoggedIn is true and null goes in
     * its place otherwise, so getUserId is never called for a logged-out user.
     */
    public final Observable<ApiResponse> submitRecordRemark(String name, String phone, Date date, int sex, String remark, int pregnant) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new AdvertBookRequest(name, phone, date, sex, remark, (ServerClock.INSTANCE.isLoggedIn() ? Long.valueOf(ServerClock.INSTANCE.getUserId()) : (Long) null), pregnant), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * province_id is optional; the $default helper below supplies null for it.
     */
    public final Observable<YuesaoCommentListResponse> fetchYuesaoCommentList(PageInfo pageInfo, long gid, int productId, Long province_id) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoCommentListRequest(pageInfo, gid, productId, province_id), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoCo\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Only bit 8 is honoured, and it replaces province_id with null. pageInfo, j and num always
     * pass through whatever the other bits say.
     */
    public static Observable fetchYuesaoCommentList$default(ApiRepository apiRepository, PageInfo pageInfo, long j, int num, Long l, int num2, Object obj) {
        return apiRepository.fetchYuesaoCommentList(pageInfo, j, num, (num2 & 8) != 0 ? (Long) null : l);
    }

    /**
     * The request places the current user id between pageInfo and pro_id; the unwrapped payload is
     * a FavoriteResponse.
     */
    public final Observable<FavoriteResponse> fetchYuesaoCouponList(PageInfo pageInfo, int pro_id) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoCouponListRequest(pageInfo, ServerClock.INSTANCE.getUserId(), pro_id), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoCo\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Sends gid and productId with no user id.
     */
    public final Observable<VideoListResponse> fetchYuesaoVisitors(long gid, int productId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoVideoRequest(gid, productId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoVi\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * pageInfo must be non-null; gid and productId follow it in the request.
     */
    public final Observable<VideoUrlResponse> fetchYuesaoShareList(PageInfo pageInfo, long gid, int productId) {
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new YuesaoShowListRequest(pageInfo, gid, productId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YuesaoSh\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * If getUserId throws, the exception is logged and 0 is sent as the user id, so the detail
     * request is still made. The other methods that read the id without an isLoggedIn guard let
     * that exception escape before any Observable exists.
     */
    public final Observable<YuesaoDetailResponse> fetchYuesaoDetail(long gid, int productId) {
        long userId;
        ApiService apiServer = ApiService.INSTANCE;
        try {
            userId = ServerClock.INSTANCE.getUserId();
        } catch (Exception e) {
            // The catch covers any Exception from getUserId, and it logs with an empty message.
            Logger.error((Throwable) e, "");
            userId = 0;
        }
        Observable observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new YuesaoDetailTypeRequest(userId, gid, productId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoDe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Same fallback to user id 0 as the overload above, but without productId, and sent as a
     * YuesaoDetailRequest.
     */
    public final Observable<YuesaoDetailResponse> fetchYuesaoDetail(long gid) {
        long userId;
        ApiService apiServer = ApiService.INSTANCE;
        try {
            userId = ServerClock.INSTANCE.getUserId();
        } catch (Exception e) {
            Logger.error((Throwable) e, "");
            userId = 0;
        }
        Observable observable = responseWrapperLogic(ApiService.send$default(apiServer, (ApiRequest) new YuesaoDetailRequest(userId, gid), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoDe\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * Builds an OrderPriceCuiruRequest from the user id, insurance and gjobId, and yields an
     * OrderPriceResponse.
     */
    public final Observable<OrderPriceResponse> fetchOrderPriceSimple(int insurance, long gjobId) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceCuiruRequest(ServerClock.INSTANCE.getUserId(), insurance, gjobId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The boxed arguments may be null and are forwarded unchecked in this method's order, after
     * the leading user id.
     */
    public final Observable<OrderPriceYuyingResponse> fetchOrderPriceWithCoupon(int i_gjob_insurance, double i_gjob_month_salary, Long i_gjob_id, Integer is_vipgjob, Long addition_total) {
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceRequest(ServerClock.INSTANCE.getUserId(), i_gjob_insurance, i_gjob_month_salary, i_gjob_id, is_vipgjob, addition_total), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * The request takes couponId before orderId: user id, couponId, orderId, price, date. couponId
     * is a primitive long, so this call has no null coupon.
     */
    public final Observable<OrderPriceCuiruResponse> fetchOrderPrice(int orderId, double price, long couponId, Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPriceYuyingRequest(ServerClock.INSTANCE.getUserId(), couponId, orderId, price, date), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        return observable;
    }

    /**
     * couponId may be null. The request order is cashBoxId, user id, gid, channel, payType,
     * couponId.
     */
    public final Observable<ChargeResponse> payOrderByChannel(long cashBoxId, int gid, String channel, int payType, Long couponId) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable observable = responseWrapperLogic(ApiService.send$default(ApiService.INSTANCE, (ApiRequest) new OrderPayStartRequest(cashBoxId, ServerClock.INSTANCE.getUserId(), gid, channel, payType, couponId), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<OrderPay\u2026)).responseWrapperLogic()");
        return observable;
    }

    static {
        // Runs once when the class loads; every caller of INSTANCE then shares this one stateless
        // object.
        ApiRepository apiRepository = new ApiRepository();
        INSTANCE = apiRepository;
    }
}
