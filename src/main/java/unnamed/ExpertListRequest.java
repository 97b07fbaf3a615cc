/*
 * Paged ExpertList request with no fields, passing null page info upward.
 */
package unnamed;

@ApiMethod(value = "ExpertList")
public final class ExpertListRequest extends PageRequest {
    protected ExpertListRequest() {
        super(null);
    }
}
