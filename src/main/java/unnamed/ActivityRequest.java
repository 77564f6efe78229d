/*
 * Thin final subclass of the app's network Request that only forwards a context, and optionally an
 * activity, to the matching superclass constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ActivityRequest extends Request {
   public ActivityRequest(Context context) {
      super(context);
   }

   public ActivityRequest(Context context, Activity activity) {
      super(context, activity);
   }
}
