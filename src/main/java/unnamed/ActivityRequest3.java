/*
 * A Request subclass that adds nothing of its own; it passes the context and the response-handling
 * activity straight to the base constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ActivityRequest3 extends Request {
   public ActivityRequest3(Context context, Activity responseHandlingActivity) {
      super(context, responseHandlingActivity);
   }
}
