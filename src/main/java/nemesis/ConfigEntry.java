package nemesis;

/** One entry of a ConfigMessage's repeated entries. */
public final class ConfigEntry {
}
