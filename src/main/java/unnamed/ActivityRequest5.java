/*
 * Final Request subclass that adds nothing; its constructor passes the context and activity
 * straight to Request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ActivityRequest5 extends Request
{
   public ActivityRequest5(Context context, Activity activity)
   {
      super(context, activity);
   }
}
