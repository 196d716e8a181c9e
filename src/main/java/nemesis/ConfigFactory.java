package nemesis;

/** The measurement settings' group, whose values ConfigValues reads. */
public final class ConfigFactory extends Config {
}
