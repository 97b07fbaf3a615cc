package unnamed;

/**
 * Request of the PaySign call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "PaySign")
public final class PaySignRequest extends ApiRequest {
}
