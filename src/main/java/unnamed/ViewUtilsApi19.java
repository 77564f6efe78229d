/*
 * Sets a view's transition visibility. On API 28 it looks up View's private mViewFlags field once
 * through reflection and caches it in the inherited cachedField, with transformFlag marking the
 * lookup as done. It then writes the visibility bits straight into the flags. On other versions it
 * calls View.setTransitionVisibility and stops trying after the first NoSuchMethodError.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtilsApi19 extends ReflectionHelper2 {
   public static boolean sTransitionVisibilitySupported = true;

   public void setTransitionVisibility(View view, int visibility) {
      if (Build.VERSION.SDK_INT == 28) {
         if (!transformFlag) {
            try {
               cachedField = View.class.getDeclaredField("mViewFlags");
               cachedField.setAccessible(true);
            } catch (NoSuchFieldException e) {
               Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }

            // Set even when the lookup fails, so the field is never searched for again and a
            // failed lookup stays failed.
            transformFlag = true;
         }

         Field viewFlagsField = cachedField;
         if (viewFlagsField != null) {
            try {
               int flags = viewFlagsField.getInt(view);
               // clear the visibility bits, then apply the new visibility
               cachedField.setInt(view, flags & -13 | visibility);
            } catch (IllegalAccessException e) {
            }
         }
      } else if (sTransitionVisibilitySupported) {
         try {
            view.setTransitionVisibility(visibility);
         } catch (NoSuchMethodError e) {
            // Shared static flag: after one failure, later calls on versions other than 28 do
            // nothing.
            sTransitionVisibilitySupported = false;
         }
      }

   }
}
