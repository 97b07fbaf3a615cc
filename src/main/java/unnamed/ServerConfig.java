package unnamed;

/**
 * The server's settings, as the pages that link to the web site hold them; the addresses of the
 * pages themselves are in AppConstants.
 */
public final class ServerConfig {
    /**
     * The only instance; the private constructor stops any other.
     */
    public static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }
}
