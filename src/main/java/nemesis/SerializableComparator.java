/*
 * Guava Ordering that hands comparison to a wrapped Comparator and is marked Serializable.
 * Equality, hash code and string form also come from the wrapped comparator, so two wrappers
 * around equal comparators are equal.
 */
package nemesis;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableComparator extends Ordering implements Serializable
{
   public final Comparator comparator;

   public SerializableComparator(Comparator comparator)
   {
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
         // Compares the wrapped comparators rather than the wrappers, which keeps equals
         // consistent with hashCode.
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
