package nemesis;

/** A SessionReport's values being changed (toBuilder); setFlags marks the set platform. */
public final class SessionReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String firebaseInstallationId;
    public String firebaseAuthenticationToken;
    public String appQualitySessionId;
    public String buildVersion;
    public String displayVersion;
    public SessionData session;
    public NdkPayloadData ndkPayload;
    public AppExitInfoData appExitInfo;
    public byte setFlags;

}
