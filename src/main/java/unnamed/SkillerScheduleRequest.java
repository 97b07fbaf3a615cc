package unnamed;

/**
 * Request of the SkillerSchedule call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "SkillerSchedule")
public final class SkillerScheduleRequest extends ApiRequest {
}
