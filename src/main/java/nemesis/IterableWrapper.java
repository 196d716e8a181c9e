package nemesis;

import java.util.Iterator;
import java.util.List;

public final class IterableWrapper implements ElementSequence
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
            return (Iterator) source;
         }
         case 0:
         {
            return ((List) source).iterator();
         }
         case 2:
         {
            final GeneratorBlock block         = (GeneratorBlock) source;
            final GeneratorIterator iterator   = new GeneratorIterator();
            iterator.nextStep = CoroutineSupport.createContinuation(iterator, iterator, block);
            return iterator;
         }
         case 1:
         {
            return new SourceIterator(this);
         }
      }
   }
}
