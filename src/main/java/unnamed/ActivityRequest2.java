/*
 * Passes a context and an activity straight to the app's network Request and adds no behavior of
 * its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ActivityRequest2 extends Request {
    public ActivityRequest2(Context context, Activity activity) {
        super(context, activity);
    }
}
