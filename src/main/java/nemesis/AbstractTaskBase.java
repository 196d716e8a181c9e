/*
 * An abstract subclass of TaskBase that declares no members of its own.
 */
package nemesis;

public abstract class AbstractTaskBase extends TaskBase {
}
