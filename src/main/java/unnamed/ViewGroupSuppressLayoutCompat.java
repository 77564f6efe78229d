/*
 * Calls ViewGroup.suppressLayout directly on API 29 and later. On older versions it tries the same
 * call, and the first NoSuchMethodError clears a shared static flag so that later calls skip it.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class ViewGroupSuppressLayoutCompat {
   /**
    * Once false, calls below API 29 do nothing for the rest of the process.
    */
   public static boolean sSuppressLayoutSupported = true;

   public static void suppressLayout(ViewGroup group, boolean suppress) {
      if (Build.VERSION.SDK_INT >= 29) {
         Api29Impl.suppressLayout(group, suppress);
      } else if (sSuppressLayoutSupported) {
         // older platforms may not have the method; stop trying once it is missing
         try {
            Api29Impl.suppressLayout(group, suppress);
         } catch (NoSuchMethodError e) {
            sSuppressLayoutSupported = false;
         }
      }
   }

   public static final class Api29Impl {
      public static void suppressLayout(ViewGroup group, boolean suppress) {
         group.suppressLayout(suppress);
      }
   }
}
