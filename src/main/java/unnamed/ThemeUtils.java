/*
 * Static helpers that resolve theme attributes into TypedValues. A boolean reader falls back to a
 * default, and the warn variants log a formatted warning naming the caller when the theme lacks
 * the attribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public final class ThemeUtils {
   public static TypedValue resolveThemeAttribute(Resources.Theme theme, int attrRes) {
      TypedValue typedValue = new TypedValue();
      // References are resolved fully because the last argument is true; an unresolved attribute
      // gives null, not an empty value.
      return theme.resolveAttribute(attrRes, typedValue, true) ? typedValue : null;
   }

   public static boolean getThemeBoolean(Resources.Theme theme, int attrRes, boolean defaultValue) {
      TypedValue typedValue = resolveThemeAttribute(theme, attrRes);
      // 18 is TypedValue.TYPE_INT_BOOLEAN
      if (typedValue != null && typedValue.type == 18) {
         // Any nonzero data counts as true.
         return typedValue.data != 0;
      } else {
         return defaultValue;
      }
   }

   /**
    * nameWarningIfFailed fills the first placeholder of the warning, and the attribute's resource
    * name fills the second.
    */
   public static TypedValue resolveThemeAttributeOrWarn(Context context, int attrRes, String nameWarningIfFailed) {
      TypedValue value = resolveThemeAttribute(context.getTheme(), attrRes);
      if (value != null) {
         return value;
      } else {
         StringFormat.warn(
            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
            new Object[]{nameWarningIfFailed, context.getResources().getResourceName(attrRes)}
         );
         // The caller gets null after the warning and must handle it.
         return null;
      }
   }

   public static TypedValue resolveViewThemeAttribute(View view, int attrRes) {
      // The view's canonical class name appears in the warning, and its context supplies the
      // theme.
      return resolveThemeAttributeOrWarn(view.getContext(), attrRes, view.getClass().getCanonicalName());
   }
}
