package nemesis;

/** The app as the measurement service knows it: its Google app id (null or empty when it has none). */
public final class AppIdentity {
    public String googleAppId;

    public String googleAppId() {
        return googleAppId;
    }
}
