package unnamed;

/**
 * The areas of the area picker (SelectProviceFragment), as the yuesao filter reads the one picked.
 */
public final class AddressAreaInfoResponse {
    private AddressAreaInfoResponse() {
    }

    /**
     * An area: its code and its name (AddressAreainfoResponse.AreaInfo).
     */
    public interface Area {
        int getId();

        String getName();
    }
}
