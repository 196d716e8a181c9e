package nemesis;

/** Something that lets go of what it holds when disposed. */
public interface Disposable {
    void dispose();
}
