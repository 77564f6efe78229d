/*
 * Builds the work-status URL for one date from the stored employee number and sends it through the
 * base Request; request and fetchAttendance only forward to send.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Asks for the signed-in employee's attendance status on one day.
 */
public final class AttendanceRequest extends Request {
    public AttendanceRequest(Context context) {
        super(context);
    }

    public AttendanceRequest(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Year, month and day are appended as given, without encoding, so "5" and "05" produce
     * different query strings.
     */
    public final void send(VolleyCallback callback, String year, String month, String day) {
        this.url = ServerParams.APP_REQUEST_WORK_STATUS_TODAY + PreferenceUtils.getEmployeeNo()
                + "&Year=" + year + "&Month=" + month + "&Day=" + day;
        // The url field is set before this call because the base send reads it from the instance;
        // a later send on the same object replaces it.
        send(callback, 0, true, false);
    }

    public final void request(VolleyCallback callback, String year, String month, String day) {
        send(callback, year, month, day);
    }

    public final void fetchAttendance(VolleyCallback callback, String year, String month, String day) {
        send(callback, year, month, day);
    }
}
