package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Complex at the current location, before log-in (APP_CHECK_LOCATION_TEMP_USER).
 */
public final class TempUserRegistRequest extends Request {
    public TempUserRegistRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
