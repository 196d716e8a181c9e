package nemesis;

/** Something that can be cancelled (CancellableJob names how). */
public interface Cancellable {
}
