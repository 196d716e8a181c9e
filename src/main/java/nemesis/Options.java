package nemesis;

/** A group of measurement option flags, as OptionsProvider hands it out. */
public class Options {
}
