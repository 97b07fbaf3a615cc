package unnamed;

/**
 * 预约数量
 * 
 */
@ApiMethod(value = "AdvertBookCount")
public final class AdvertBookCountRequest extends ApiRequest {

}
