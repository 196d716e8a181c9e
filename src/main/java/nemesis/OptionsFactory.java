package nemesis;

/** The measurement options' group that OptionsProvider holds. */
public final class OptionsFactory extends Options {
}
