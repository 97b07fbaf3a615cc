package unnamed;

/**
 * One page of nannies (the list, search and by-date calls). The screens read its items through
 * their own reply types (YueSaoListResponse, YuYingListResponse, SearchListResponse).
 */
public class YuesaoListResponse extends ListResponse {
}
