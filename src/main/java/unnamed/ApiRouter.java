/*
 * Maps each request class to the response class used for its reply. The single map is filled once,
 * when the class initializes, by the constructor that the static block calls. resolveResponse then
 * looks up a request by its exact class and falls back to ApiResponse for any class without an
 * entry. Several requests share one response class; for example, six order calls all resolve to
 * OrderDetailResponse.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
* 请求路由
* 
*/
public final class ApiRouter {
    /**
     * The constructor sets this during static initialization; this null initializer runs first
     * only because it sits above the static block, and moving it below would reset instance to
     * null.
     */
    public static ApiRouter instance = null;

    /**
     * Private and run once from the static block, which sits after the routes initializer, so
     * routes already holds an empty LinkedHashMap when these puts run. Each put goes through
     * getRoutes, which returns a raw Map, so the compiler does not check that a key extends
     * ApiRequest or that a value extends ApiResponse; keep that pairing by hand. A later put for
     * the same key replaces the earlier one.
     */
    private ApiRouter() {
        ApiRouter.instance = this;
        getRoutes(this).put(FileUploadRequest.class, FileUploadResponse.class);
        getRoutes(this).put(YuesaoSearchRequest.class, YuesaoListResponse.class);
        getRoutes(this).put(YuesaoListRequest.class, YueSaoListResponse.class);
        getRoutes(this).put(YuesaoFilterRequest.class, YuesaoListResponse.class);
        getRoutes(this).put(YuesaoRecommendRequest.class, YuesaoListResponse.class);
        getRoutes(this).put(UserUpdateRequest.class, UserResponse.class);
        getRoutes(this).put(UserRegisterRequest.class, UserResponse.class);
        getRoutes(this).put(MessageListRequest.class, MessageListResponse.class);
        getRoutes(this).put(OrderRenewRequest.class, OrderRenewResponse.class);
        getRoutes(this).put(LoginRequest.class, LoginResponse.class);
        getRoutes(this).put(YuesaoInfoRequest.class, YuesaoDetailResponse.class);
        // YuesaoDetailRequest and YuesaoDetailTypeRequest both resolve to ProfileResponse.
        getRoutes(this).put(YuesaoDetailRequest.class, ProfileResponse.class);
        getRoutes(this).put(YuesaoCollectRequest.class, YuesaoCollectResponse.class);
        getRoutes(this).put(YuyingListRequest.class, YuyingListResponse.class);
        // YuesaoScheduleRequest and YuesaoScheduleInfoRequest share ScheduleResponse.
        getRoutes(this).put(YuesaoScheduleRequest.class, ScheduleResponse.class);
        getRoutes(this).put(AddressAreainfoRequest.class, AddressAreainfoResponse.class);
        getRoutes(this).put(YuesaoServiceRequest.class, YuesaoServiceResponse.class);
        getRoutes(this).put(ActivityListRequest.class, ActivityListResponse.class);
        // Both address lookups share AddressDetailResponse, so a change to that class affects both
        // calls.
        getRoutes(this).put(AddressDefaultRequest.class, AddressDetailResponse.class);
        getRoutes(this).put(AddressLastRequest.class, AddressDetailResponse.class);
        // InsertResponse is the reply type for several create calls: AddressAdd, the order
        // inserts, SkillerBook, MessageInsert and RecordAdd.
        getRoutes(this).put(AddressAddRequest.class, InsertResponse.class);
        getRoutes(this).put(OrderInsertRequest.class, InsertResponse.class);
        getRoutes(this).put(OrderInsertYuyingRequest.class, InsertResponse.class);
        getRoutes(this).put(OrderPayRequest.class, OrderPayResponse.class);
        getRoutes(this).put(OrderPriceRequest.class, OrderPriceYuyingResponse.class);
        // OrderDetail, OrderStatus, OrderConfirm, OrderCancel and OrderFinish, plus OrderInfo
        // further down, all resolve to OrderDetailResponse.
        getRoutes(this).put(OrderDetailRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(OrderStatusRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(OrderConfirmRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(OrderCancelRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(OrderFinishRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(SkillerBookRequest.class, InsertResponse.class);
        getRoutes(this).put(AddressYuesaoRequest.class, AddressYuesaoResponse.class);
        // These four calls reply with ResultResponse.
        getRoutes(this).put(YuesaoUncollectRequest.class, ResultResponse.class);
        getRoutes(this).put(OrderRefundRequest.class, ResultResponse.class);
        getRoutes(this).put(UserBindRequest.class, ResultResponse.class);
        getRoutes(this).put(SendSmsRequest.class, ResultResponse.class);
        getRoutes(this).put(CouponListRequest.class, CouponListResponse.class);
        getRoutes(this).put(CouponExchangeRequest.class, CouponExchangeResponse.class);
        getRoutes(this).put(CouponUserActiveRequest.class, CouponUserActiveResponse.class);
        getRoutes(this).put(HomeBannerRequest.class, HomeBannerResponse.class);
        getRoutes(this).put(SkillerScheduleRequest.class, SkillerScheduleResponse.class);
        getRoutes(this).put(SkillerListRequest.class, SkillerListResponse.class);
        getRoutes(this).put(SkillerDetailRequest.class, SkillerDetailResponse.class);
        getRoutes(this).put(CouponUseRequest.class, CouponUseResponse.class);
        getRoutes(this).put(ReferListRequest.class, ReferListResponse.class);
        getRoutes(this).put(DiscountListRequest.class, DiscountListResponse.class);
        getRoutes(this).put(HomeIndexRequest.class, HomeIndexResponse.class);
        getRoutes(this).put(AdvertBookMsgRequest.class, AdvertBookPageResponse.class);
        getRoutes(this).put(AdvertBookCountRequest.class, AdvertBookCountResponse.class);
        getRoutes(this).put(ConfigServiceDayRequest.class, ConfigServiceDayResponse.class);
        getRoutes(this).put(YuyingDetailRequest.class, YuyingDetailResponse.class);
        getRoutes(this).put(ConfigReorderRequest.class, ConfigServiceDaysResponse.class);
        getRoutes(this).put(ConfigProductRequest.class, ConfigProductResponse.class);
        getRoutes(this).put(PaySignRequest.class, PaySignResponse.class);
        getRoutes(this).put(OrderListRequest.class, OrderListResponse.class);
        // OrderSearchRequest shares OrderListResponse with OrderListRequest and OrderIndexRequest.
        getRoutes(this).put(OrderSearchRequest.class, OrderListResponse.class);
        getRoutes(this).put(MessageInsertRequest.class, InsertResponse.class);
        getRoutes(this).put(OrderInvoiceRequest.class, OrderInvoiceResponse.class);
        getRoutes(this).put(ConfigProductCuiruRequest.class, ConfigProductCuiruResponse.class);
        getRoutes(this).put(UserInfoRequest.class, UserInfoResponse.class);
        getRoutes(this).put(ProvinceListRequest.class, ProvinceListResponse.class);
        getRoutes(this).put(ArticleListRequest.class, ArticleListResponse.class);
        getRoutes(this).put(ArticleNiceListRequest.class, ArticleListResponse.class);
        getRoutes(this).put(YuesaoCommentPageRequest.class, YuesaoCommentListResponse.class);
        getRoutes(this).put(YuesaoCommentListRequest.class, YuesaoCommentListResponse.class);
        getRoutes(this).put(ArticleCategoryListRequest.class, ArticleCategoryListResponse.class);
        getRoutes(this).put(ArticleSearchRequest.class, ArticleListResponse.class);
        getRoutes(this).put(EvaluateRequest.class, EvaluateResponse.class);
        getRoutes(this).put(FeedbackRequest.class, FeedbackResponse.class);
        // The calls of ApiRepository: each reply class is the type that its method declares.
        getRoutes(this).put(OrderInsertCuiruRequest.class, InsertResponse.class);
        getRoutes(this).put(RecordAddRequest.class, InsertResponse.class);
        // This and the next three OrderPay requests all share ChargeResponse.
        getRoutes(this).put(OrderPayStartRequest.class, ChargeResponse.class);
        getRoutes(this).put(OrderPayChannelRequest.class, ChargeResponse.class);
        getRoutes(this).put(OrderPayYuyingSalayRequest.class, ChargeResponse.class);
        getRoutes(this).put(OrderPayChargeExtraRequest.class, ChargeResponse.class);
        getRoutes(this).put(SmsCheckUserRequest.class, UserInfoResponse.class);
        getRoutes(this).put(OrderShareRequest.class, ShareResponse.class);
        getRoutes(this).put(ShareInfoRequest.class, ShareResponse.class);
        getRoutes(this).put(ShareRecordRequest.class, ShareInfoResponse.class);
        getRoutes(this).put(WageListRequest.class, WageListResponse.class);
        getRoutes(this).put(GuzngzhouCommentRequest.class, CommentListResponse.class);
        getRoutes(this).put(HuaiyunBabyRequest.class, BabyInfoResponse.class);
        getRoutes(this).put(YuesaoScheduleInfoRequest.class, ScheduleResponse.class);
        getRoutes(this).put(YuesaoScheduleDetailRequest.class, ChartResponse.class);
        getRoutes(this).put(YuesaoScheduleInfoDetailRequest.class, ChartResponse.class);
        getRoutes(this).put(RegionConfigRequest.class, ProvinceListResponse.class);
        getRoutes(this).put(CouponFirsttimeRequest.class, CouponFirstResponse.class);
        getRoutes(this).put(OrderWaterRequest.class, OrderWaterResponse.class);
        getRoutes(this).put(OrderPayInfoRequest.class, OrderPayInfoResponse.class);
        getRoutes(this).put(OrderPayInfoYuyingRequest.class, OrderPayInfoResponse.class);
        // These two targets are the nested classes YueSao and YuYing of SearchListResponse, which
        // the map holds like any top-level class.
        getRoutes(this).put(YuesaoIndexRequest.class, SearchListResponse.YueSao.class);
        getRoutes(this).put(YuesaoNameSearchRequest.class, SearchListResponse.YuYing.class);
        getRoutes(this).put(YuesaoListByDateRequest.class, YuYingListResponse.class);
        getRoutes(this).put(OrderIndexRequest.class, OrderListResponse.class);
        getRoutes(this).put(OrderInfoRequest.class, OrderDetailResponse.class);
        getRoutes(this).put(OrderCheckUnpayRequest.class, OrderUnpayResponse.class);
        getRoutes(this).put(YuesaoHomeRequest.class, YuesaoHomeResponse.class);
        getRoutes(this).put(YuesaoCouponListRequest.class, YuesaoCouponListResponse.class);
        getRoutes(this).put(YuesaoVideoRequest.class, VideoListResponse.class);
        getRoutes(this).put(YuesaoShowListRequest.class, VideoUrlResponse.class);
        getRoutes(this).put(YuesaoDetailTypeRequest.class, ProfileResponse.class);
        getRoutes(this).put(OrderPriceCuiruRequest.class, OrderPriceResponse.class);
        getRoutes(this).put(OrderPriceYuyingRequest.class, OrderPriceCuiruResponse.class);
    }
    // 请求类 -> 响应类
    private static Map<Class<? extends ApiRequest>, Class<? extends ApiResponse>>  routes = (Map<Class<? extends ApiRequest>, Class<? extends ApiResponse>>)new LinkedHashMap();

    static {
        // Runs when ApiRouter initializes, so instance is set and routes is full before any
        // outside code can use a static member.
        new ApiRouter();
    }

    /**
     * Ignores its argument and returns the one shared static map rather than a copy, so a put
     * through it changes routing for every caller.
     */
    public static final Map getRoutes(ApiRouter router) {
        return routes;
    }

    /**
     * Looks the request up by exact Class equality, so a subclass of a registered request does not
     * inherit that request's route.
     */
    public final Class<? extends ApiResponse> resolveResponse(Class<ApiRequest> req) {
        Class<? extends ApiResponse> route = ApiRouter.routes.get(req);
        // A null from the map, whether for an unregistered class or a null argument, becomes
        // ApiResponse.class, so callers never receive null. For example, AdvertBookRequest has no
        // entry and resolves to ApiResponse.
        return route==null?ApiResponse.class:route;
    }
}
