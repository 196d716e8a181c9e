/*
 * Interface extending BaseContract without declaring any methods of its own.
 */
package nemesis;

public interface ExtendedIterable extends BaseContract
{
}
