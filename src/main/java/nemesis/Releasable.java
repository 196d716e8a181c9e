package nemesis;

/**
 * Something let go of when its holder is done: release() gives up a reference (a DRM session's, say),
 * signal() tells a waiter that a release it waits for is done. Each implementation overrides the one it means.
 */
public interface Releasable {
    default void signal() {
    }

    default void release() {
    }
}
