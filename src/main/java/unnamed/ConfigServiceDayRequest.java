/*
 * Requests the service-day choices, which are answered as ConfigServiceDayResponse.
 */
package unnamed;

@ApiMethod(value = "ConfigServiceDay")
public final class ConfigServiceDayRequest extends ApiRequest {

}
