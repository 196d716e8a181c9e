package nemesis;

/** The shared configuration that ImageDecoderBase holds once it is set. */
public final class SharedConfig {
}
