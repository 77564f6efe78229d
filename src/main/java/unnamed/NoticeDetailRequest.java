package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Loads one notice. The caller sets url and sends.
 */
public final class NoticeDetailRequest extends Request {
    public NoticeDetailRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
