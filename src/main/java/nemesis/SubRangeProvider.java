/*
 * Range node that can create a sub-range over a source between two indices.
 */
package nemesis;

public interface SubRangeProvider extends RangeNode
{
   RangeNode createSubRange(RangeSource source, int fromIndex, int toIndex);
}
