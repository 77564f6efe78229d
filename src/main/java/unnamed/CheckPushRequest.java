package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Marks pushes as read, or lists them. The caller sets url and sends.
 */
public final class CheckPushRequest extends Request {
    public CheckPushRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
