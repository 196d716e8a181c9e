package nemesis;

/** A stream's configuration. */
public final class Config {
}
