package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Fetches an employee's attendance of one month: the days with their work records and the
 * month's work-time totals.
 */
public final class WorkTimeRequest extends Request {
    public WorkTimeRequest(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * day "0" (or empty) asks for the whole month.
     */
    public final void requestWorkTime(VolleyCallback callback, String year, String month, String day, String employeeNo) {
        this.url = ServerParams.APP_REQUEST_WORK_TIME + employeeNo
                + "?year=" + year + "&month=" + month + "&day=" + day;
        send(callback, 0, true, true);
    }

    public final void requestWorkTimeOfMonth(VolleyCallback callback, String year, String month, String day, String employeeNo) {
        requestWorkTime(callback, year, month, day, employeeNo);
    }
}
