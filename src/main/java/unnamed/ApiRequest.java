/*
 * Base for all requests. The constructor stamps version and platform from AppInfo, the @ApiMethod
 * name, a ServerClock token and a Prefs city code, logging any lookup failure and using a default
 * instead.
 */
package unnamed;

import com.garravio.util.Prefs;

/**
 * 请求
 * 
 */
@ApiMethod(value = "")
public class ApiRequest {
    private final String version;
    private final String platform;
    private final String methodName;
    private final int citycode;
    private final String token;

    public ApiRequest() {
        this.version = AppInfo.instance.getVersion();
        this.platform = AppInfo.instance.getPlatform();
        // ApiMethod lacks @Inherited, so getAnnotation ignores superclasses here and each subclass
        // needs its own @ApiMethod, or the next line throws NullPointerException.
        ApiMethod annotation=this.getClass().getAnnotation(ApiMethod.class);
        this.methodName = annotation.value();
        String token ;
        try
        {
            token= ServerClock.instance.getToken();
        }catch (Exception le)
        {
            Logger.error(le, "");
            token="";
        }
        this.token = token;
        int city;
        try
        {
            city = Prefs.instance.getInt(AppConstants.instance.getCityCodeKey());
            // A stored or default 0 is replaced by the fallback 103212, the same code used when
            // the read throws.
            if(city==0)
            {
                city=103212;
            }
        }catch (Exception e)
        {
            Logger.error(e, "");
            city=103212;
        }
        this.citycode = city;
    }
}
