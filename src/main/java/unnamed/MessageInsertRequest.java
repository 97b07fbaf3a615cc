package unnamed;

/**
 * Request of the MessageInsert call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "MessageInsert")
public final class MessageInsertRequest extends ApiRequest {
}
