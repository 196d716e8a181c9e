/*
 * Final-field report value holding SDK, app, installation and build identifiers plus optional
 * session, NDK payload and app-exit data. toBuilder copies every field into a SessionReportBuilder
 * so edited copies can be made, and equals and hashCode walk the same twelve fields in the same
 * order. sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion are dereferenced
 * directly, so they must be non-null; the other object fields may be null.
 */
package nemesis;

public final class SessionReport extends Report {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final SessionData session;
    public final NdkPayloadData ndkPayload;
    public final AppExitInfoData appExitInfo;

    public SessionReport(String sdkVersion, String gmpAppId, int platform, String installationUuid, String firebaseInstallationId, String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion, String displayVersion, SessionData session, NdkPayloadData ndkPayload, AppExitInfoData appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Copies all twelve fields into a new builder, so later changes to the builder leave this
     * report untouched.
     */
    public final SessionReportBuilder toBuilder() {
        SessionReportBuilder builder = new SessionReportBuilder();
        builder.sdkVersion = this.sdkVersion;
        builder.gmpAppId = this.gmpAppId;
        builder.platform = this.platform;
        builder.installationUuid = this.installationUuid;
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.buildVersion = this.buildVersion;
        builder.displayVersion = this.displayVersion;
        builder.session = this.session;
        builder.ndkPayload = this.ndkPayload;
        builder.appExitInfo = this.appExitInfo;
        // setFlags is the only builder field not copied from this report; it is set to 1 here.
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Report is cast to SessionReport, then fields are compared in declaration order; a
        // nullable field counts as equal when both sides are null.
        if (obj instanceof Report) {
            SessionReport that = (SessionReport) ((Report) obj);
            return this.sdkVersion.equals(that.sdkVersion) && this.gmpAppId.equals(that.gmpAppId) && this.platform == that.platform && this.installationUuid.equals(that.installationUuid)
                    && (this.firebaseInstallationId == null ? that.firebaseInstallationId == null : this.firebaseInstallationId.equals(that.firebaseInstallationId))
                    && (this.firebaseAuthenticationToken == null ? that.firebaseAuthenticationToken == null : this.firebaseAuthenticationToken.equals(that.firebaseAuthenticationToken))
                    && (this.appQualitySessionId == null ? that.appQualitySessionId == null : this.appQualitySessionId.equals(that.appQualitySessionId))
                    && this.buildVersion.equals(that.buildVersion) && this.displayVersion.equals(that.displayVersion)
                    && (this.session == null ? that.session == null : this.session.equals(that.session))
                    && (this.ndkPayload == null ? that.ndkPayload == null : this.ndkPayload.equals(that.ndkPayload))
                    && (this.appExitInfo == null ? that.appExitInfo == null : this.appExitInfo.equals(that.appExitInfo));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from sdkVersion.hashCode() ^ 1000003, then for each next field multiplies by
        // 1000003 and XORs in that field's hash; a null optional field contributes 0.
        int hashCode = (((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.gmpAppId.hashCode()) * 1000003;
        int i = this.platform;
        String str = this.firebaseInstallationId;
        int hashCode2 = ((((hashCode ^ i) * 1000003) ^ this.installationUuid.hashCode()) * 1000003) ^ (str == null ? 0 : str.hashCode());
        String str2 = this.firebaseAuthenticationToken;
        int hashCode3 = (hashCode2 * 1000003) ^ (str2 == null ? 0 : str2.hashCode());
        String str3 = this.appQualitySessionId;
        int hashCode4 = (((((hashCode3 * 1000003) ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ this.displayVersion.hashCode();
        SessionData session = this.session;
        int hashCode5 = (hashCode4 * 1000003) ^ (session == null ? 0 : session.hashCode());
        NdkPayloadData ndkPayload = this.ndkPayload;
        int hashCode6 = (hashCode5 * 1000003) ^ (ndkPayload == null ? 0 : ndkPayload.hashCode());
        AppExitInfoData appExitInfo = this.appExitInfo;
        // The ternary is written the other way round but keeps the same rule: a null appExitInfo
        // leaves just hashCode6 * 1000003.
        return (hashCode6 * 1000003) ^ (appExitInfo != null ? appExitInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text label differs from the class name; every field, nulls included, is printed as
        // name=value.
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
