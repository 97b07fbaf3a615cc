package unnamed;

/**
 * The share reply of an order (ShareResponse), as OrderDetailPresenter reads it.
 */
public interface ShareDetailResponse {
    /**
     * Implemented by ShareResponse, whose getters return null for a key the reply lacks.
     */
    String getTitle();

    String getContent();

    String getImage();

    String getUrl();
}
