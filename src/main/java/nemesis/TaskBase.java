package nemesis;

/** The root of the abstract task classes (AbstractTaskBase); nothing more is asked of it. */
public abstract class TaskBase {
}
