/*
 * Requests product configuration, always sending the fixed tag p2.2a.
 */
package unnamed;

/**
 * 获取产品配置
 * 
 */

@ApiMethod(value = "ConfigProduct")
public final class ConfigProductRequest extends ApiRequest {

    public ConfigProductRequest() {
        this.tag = "p2.2a";
    }

    private final String tag;

}
