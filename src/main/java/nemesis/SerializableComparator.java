package nemesis;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableComparator extends OrderingBase implements Serializable
{
   public final Comparator comparator;

   public SerializableComparator(Comparator comparator)
   {
      super(0);
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second)
   {
      return comparator.compare(first, second);
   }

   @Override
   public final boolean equals(Object other)
   {
      if(other == this) return true;
      if(other instanceof SerializableComparator)
      {
         return comparator.equals(((SerializableComparator) other).comparator);
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      return comparator.hashCode();
   }

   @Override
   public final String toString()
   {
      return comparator.toString();
   }
}
