package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Fetches the attendance status codes and their names; the caller sets the url.
 */
public final class WorkStatusCodeRequest extends Request {
    public WorkStatusCodeRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
