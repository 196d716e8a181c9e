package nemesis;

/** The DRM session manager of a media source; UNSUPPORTED serves media without DRM only. */
public final class DrmManager {
    public static final DrmManager UNSUPPORTED = new DrmManager(null);

    // The DRM scheme the sessions are opened for, null for none.
    public final Object drmConfiguration;

    public DrmManager(Object drmConfiguration) {
        this.drmConfiguration = drmConfiguration;
    }
}
