/*
 * List-head state that always reports itself active and not removed, and returns itself as its
 * list.
 */
package nemesis;

public final class StaticBooleanState extends LinkedListHead implements IncompleteState
{
   @Override
   public final boolean isActive()
   {
      return true;
   }

   @Override
   public final StaticBooleanState getList()
   {
      return this;
   }

   @Override
   public final boolean isRemoved()
   {
      return false;
   }
}
