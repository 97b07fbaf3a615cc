package unnamed;

/**
 * 复购配置
 */
@ApiMethod(value = "ConfigReorder")
public final class ConfigReorderRequest extends ApiRequest {

}
