package unnamed;

/**
 * Reports the device the app runs on: package name, device model and OS release.
 */
@ApiMethod(value = "DeviceInfo")
public final class DeviceInfoRequest extends ApiRequest {
    /**
     * The field names are the keys the server receives, so renaming a field changes the request.
     */
    private final String pkg;
    private final String device_type;
    private final String os_version;
    private final long user_id;

    public DeviceInfoRequest(String pkg, String device_type, String os_version, long user_id) {
        this.pkg = pkg;
        this.device_type = device_type;
        this.os_version = os_version;
        this.user_id = user_id;
    }
}
