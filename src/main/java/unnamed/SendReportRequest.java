package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Passes the context and activity to Request; request is the name its caller uses for send.
 */
public final class SendReportRequest extends Request {
    public SendReportRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void request(VolleyCallback callback, int method, boolean token, boolean showLoader) {
        send(callback, method, token, showLoader);
    }
}
