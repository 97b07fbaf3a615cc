package unnamed;

/**
 * Request of the SendSms call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "SendSms")
public final class SendSmsRequest extends ApiRequest {
}
