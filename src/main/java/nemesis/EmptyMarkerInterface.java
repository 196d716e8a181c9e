/*
 * Marker interface with no methods; implementing types gain no behavior.
 */
package nemesis;

public interface EmptyMarkerInterface
{
}
