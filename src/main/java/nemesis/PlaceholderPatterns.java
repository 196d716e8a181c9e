package nemesis;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns
{
   public static final int  defaultValue = 0;

   static
   {
      // The compiled pattern is not kept.
      Pattern.compile("\\$\\{(.*?)\\}");
   }
}
