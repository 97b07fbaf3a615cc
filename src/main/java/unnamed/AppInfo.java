/*
 * Supplies the version and platform strings that ApiRequest stamps on every request; a static
 * block creates the single instance when the class loads.
 */
package unnamed;

/**
* app信息概要
* 
*/
public final class AppInfo {
    public static AppInfo instance = null;

    private AppInfo() {
        AppInfo.instance = this;
        AppInfo.apiClasses = (Class<? extends ApiRequest>[]) new Class[]{FileUploadRequest.class, ImageUploadRequest.class};
    }

    private static Class<? extends ApiRequest>[] apiClasses = null;

    private static String version = "2.41";
    private static String platform = "1";
    private static String moduleName = "FileUpload";

    static {
        // Must stay last, because it runs after the field initializers above, which would
        // otherwise reset instance and apiClasses to null.
        new AppInfo();
    }

    public final String getVersion() {
        return version;
    }
    public final String getPlatform() {
        return platform;
    }
    public final String getModuleName() {
        return moduleName;
    }
}
