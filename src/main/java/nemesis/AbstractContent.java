package nemesis;

/** The root of the abstract content classes (ContentBase); nothing more is asked of it. */
public abstract class AbstractContent {
}
