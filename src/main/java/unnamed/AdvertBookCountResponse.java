/*
 * Reply that ApiRouter pairs with AdvertBookCountRequest, holding the single int count_yuesao.
 */
package unnamed;

/**
 * 预约数量response
 * 
 */
public final class AdvertBookCountResponse extends ApiResponse {

    private int count_yuesao;
}
