/*
 * Paged ExpertAskList request; its boxed fields may stay null, and it passes null page info to
 * PageRequest.
 */
package unnamed;

@ApiMethod(value = "ExpertAskList")
public final class ExpertAskListRequest extends PageRequest {
    private Long ask_id;
    private Integer is_buy;
    private Integer list_order_revert;
    private long user_id;

    protected ExpertAskListRequest() {
        super(null);
    }
}
