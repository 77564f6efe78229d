/*
 * Loads a drawable through a themed path first and through the framework Resources otherwise, and
 * remembers across calls when the themed path cannot be used.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourcesCompatHelper {
   /**
    * Once a NoClassDefFoundError clears this flag, it stays cleared for the process and later
    * calls skip the themed path; volatile makes the change visible to other threads.
    */
   public static volatile boolean supportEnabled = true;

   public static Drawable getDrawable(Context context, Context resourceContext, int id, Resources.Theme theme) {
      try {
         if (supportEnabled) {
            return getThemedDrawable(resourceContext, id, theme);
         }
      } catch (NoClassDefFoundError e) {
         supportEnabled = false;
      } catch (IllegalStateException e) {
         // An IllegalStateException is rethrown when both contexts belong to the same package; for
         // another package's resources the load is retried through ContextCompat.
         if (context.getPackageName().equals(resourceContext.getPackageName())) {
            throw e;
         }

         return ContextCompat.getDrawable(resourceContext, id);
      } catch (Resources.NotFoundException e) {
         // fall through to the framework loader below
      }

      // Without a given theme, the resource context's own theme is used.
      if (theme == null) {
         theme = resourceContext.getTheme();
      }

      return resourceContext.getResources().getDrawable(id, theme);
   }

   public static Drawable getThemedDrawable(Context context, int id, Resources.Theme theme) {
      if (theme != null) {
         // Wraps the context so the drawable resolves against the given theme and that theme's
         // resource configuration; with a null theme the original context is used as is.
         ThemedContextWrapper wrapper = new ThemedContextWrapper(context);
         wrapper.theme = theme;
         wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
         context = wrapper;
      }

      return DrawableLoader.getDrawable(context, id);
   }
}
