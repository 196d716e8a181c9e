package nemesis;

/** A stream's configuration. */
public class Config {
}
