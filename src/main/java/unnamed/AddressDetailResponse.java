/*
 * Holds a single address, the reply type ApiRouter gives both AddressDefaultRequest and
 * AddressLastRequest.
 */
package unnamed;

/**
 * 地址详情response
 * 
 */
public final class AddressDetailResponse extends ListResponse {


    /**
     * The final strings start as empty text, so the getters of a fresh object return "" rather
     * than null, while the int codes start at 0.
     */
    public AddressDetailResponse() {
        this.nickname="";
        this.mobile="";
        this.address="";
    }

    private long id;
    private final String nickname;
    private final String mobile;
    private final String address;
    private int provice;
    private int city;
    private int town;
    private int default_;

    public final String getNickname() {
        return nickname;
    }

    public final String getMobile() {
        return mobile;
    }

    public final int getProvince() {
        return provice;
    }

    public final int getCity() {
        return city;
    }

    public final int getTown() {
        return town;
    }

    public final String getAddress() {
        return address;
    }

}
