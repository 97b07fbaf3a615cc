package unnamed;

/**
 * Request of the OrderInvoice call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "OrderInvoice")
public final class OrderInvoiceRequest extends ApiRequest {
}
