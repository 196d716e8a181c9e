package nemesis;

/** A media source: what a media entry plays from. */
public abstract class BaseSource {
}
