package nemesis;

/** Hands out a token (auth or app check), fetching a new one when forceRefresh is set. */
public interface TokenProvider {
    void getToken(boolean forceRefresh, TokenListener listener);
}
