package nemesis;

/** The audio attributes a player plays with: content type, flags, usage, capture policy and spatialization. */
public final class AudioAttributesConfig {
    public int contentType;
    public int flags;
    public int usage;
    public int allowedCapturePolicy;
    public int spatializationBehavior;
}
