package unnamed;

/**
 * Request of the ImageUpload call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "ImageUpload")
public final class ImageUploadRequest extends ApiRequest {
}
