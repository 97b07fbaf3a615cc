package unnamed;

/**
 * Request of the MessageList call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "MessageList")
public final class MessageListRequest extends ApiRequest {
}
