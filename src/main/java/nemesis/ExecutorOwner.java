package nemesis;

/** Owns the executors that ServiceHub kind 2 holds. */
public interface ExecutorOwner {
}
