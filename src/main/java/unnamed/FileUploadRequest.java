package unnamed;

/**
 * Request of the FileUpload call, named in the request-to-reply map (ApiRouter); it carries only the
 * common fields.
 */
@ApiMethod(value = "FileUpload")
public final class FileUploadRequest extends ApiRequest {
}
