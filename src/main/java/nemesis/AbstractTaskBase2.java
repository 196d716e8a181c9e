/*
 * Abstract subclass of AbstractTaskBase that adds no members of its own.
 */
package nemesis;

public abstract class AbstractTaskBase2 extends AbstractTaskBase
{
}
