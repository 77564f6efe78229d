/*
 * Final Request subclass whose single constructor passes both a context and an activity straight
 * to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class BaseActivityRequest extends Request {
   public BaseActivityRequest(Context context, Activity activity) {
      super(context, activity);
   }
}
