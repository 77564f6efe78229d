package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Fetches one work record of an employee, with the change a worker asked for.
 */
public final class WorkDetailRequest extends Request {
    public WorkDetailRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void requestWorkDetail(int idx, VolleyCallback callback, String employeeNo) {
        this.url = ServerParams.APP_REQUEST_WORK_DETAIL + employeeNo + "?idx=" + idx;
        send(callback, 0, true, true);
    }
}
