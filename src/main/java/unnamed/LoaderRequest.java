package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Loads the camera check configuration of a complex. The caller sets url and sends.
 */
public final class LoaderRequest extends Request {
    public LoaderRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
