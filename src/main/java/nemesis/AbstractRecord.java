package nemesis;

/** The root of the abstract record classes (BaseRecord); nothing more is asked of it. */
public abstract class AbstractRecord {
}
