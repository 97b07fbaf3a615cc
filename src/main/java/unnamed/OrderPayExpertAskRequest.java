/*
 * OrderPayExpertAsk request holding an answer id, a channel and a user id.
 */
package unnamed;

@ApiMethod(value = "OrderPayExpertAsk")
public final class OrderPayExpertAskRequest extends ApiRequest {
    private long answer_id;
    private String channel;
    private long user_id;
}
