/*
 * A Request built from an application context and an activity, adding no behavior of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ContextActivityRequest extends Request {
    public ContextActivityRequest(Context appContext, Activity activity) {
        super(appContext, activity);
    }
}
