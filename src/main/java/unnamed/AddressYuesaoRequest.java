package unnamed;

/**
 * 可用于悦嫂下单的地址
 * 
 */
@ApiMethod(value = "AddressYuesao")
public final class AddressYuesaoRequest extends ApiRequest {
}
