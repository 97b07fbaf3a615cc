/*
 * Sends one int type; ApiRouter resolves the reply to AdvertBookPageResponse.
 */
package unnamed;

/**
 * 预约消息
 * 
 */
@ApiMethod(value = "AdvertBookMsg")
public final class AdvertBookMsgRequest extends ApiRequest {

    private int type;
}
