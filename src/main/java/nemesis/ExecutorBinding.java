package nemesis;

/** Binds an executor to the component that runs on it. */
public interface ExecutorBinding {
}
