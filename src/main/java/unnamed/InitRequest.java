package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * App start check (APP_INIT_URL): service state and current version.
 */
public final class InitRequest extends Request {
    public InitRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
