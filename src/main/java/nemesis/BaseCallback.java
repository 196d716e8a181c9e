package nemesis;

/** The base of the callbacks that a source calls back as it is read. */
public interface BaseCallback {
}
