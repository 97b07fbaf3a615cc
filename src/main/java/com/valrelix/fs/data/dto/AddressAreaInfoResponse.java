package com.valrelix.fs.data.dto;

/**
 * The areas of the area picker (SelectProviceFragment), as the yuying filter reads the one picked.
 */
public final class AddressAreaInfoResponse {
    private AddressAreaInfoResponse() {
    }

    /**
     * An area: its code and its name (unnamed.AddressAreainfoResponse.AreaInfo).
     */
    public interface Area {
        int getAreaId();

        String getAreaName();
    }
}
