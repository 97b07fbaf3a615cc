package unnamed;

/**
 * 获取产品催乳配置
 * 
 */
@ApiMethod(value = "ConfigProductCuiru")
public final class ConfigProductCuiruRequest extends ApiRequest {

}
