/*
 * Kotlin Sequence whose iterator depends on kind. Kind 0 iterates a List, 1 builds a
 * SourceIterator over this wrapper, and 2 turns a Function2 block into an iterator through
 * SequencesKt. Any other kind returns the stored Iterator itself.
 */
package nemesis;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class IterableWrapper implements Sequence
{
   public final int    kind;
   public final Object source;

   public IterableWrapper(Object source, int kind)
   {
      this.kind   = kind;
      this.source = source;
   }

   @Override
   public final Iterator iterator()
   {
      switch(kind)
      {
         default:
         {
            // The same Iterator object is returned on every call, so a sequence of this kind can
            // only be walked once.
            return (Iterator) source;
         }
         case 0:
         {
            return ((List) source).iterator();
         }
         case 2:
         {
            final Function2 block              = (Function2) source;
            final Iterator iterator            = SequencesKt.iterator(block);
            return iterator;
         }
         case 1:
         {
            return new SourceIterator(this);
         }
      }
   }
}
