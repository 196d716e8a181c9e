/*
 * Plain mutable holder whose fields are all public and set by callers. Only indices, offset, extra
 * and items get explicit initial values.
 */
package nemesis;

import java.util.ArrayList;

public final class FlowLayoutState
{
   public   int[]  indices = null;
   public   LayoutHelper helper;
   public   int    offset = 0;
   public   int    extra = 0;
   public   int    mainSize;
   public   int    crossSize;
   public   int    lineStart;
   public   int    lineEnd;
   public   boolean wrapped;
   public   int    lineCount;
   public   final ArrayList items = new ArrayList();
}
