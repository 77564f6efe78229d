/*
 * Sends a change to one employee work record. setModifyParams writes the record's values into the
 * inherited request parameters under the server's key names. requestModifyWork sets the url from
 * the employee number and record index, then hands the request to send.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Changes one work record of an employee (a manager's edit or approval of a requested change).
 */
public final class WorkModifyRequest extends Request {
    public WorkModifyRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void setModifyParams(int idx, String attendStatusCode, String attendStatusName, String working,
                                      boolean statusTardy, boolean statusLeave, boolean changedRecord,
                                      String triggerTimeStart, String triggerTimeEnd, boolean endTimeDay,
                                      String modifyAvailableTimeStart, String modifyAvailableTimeEnd,
                                      String attendNote, int approveIdx, boolean modifyEndTimeDay, boolean deleteRecord) {
        // Runs before every put, so each call rebuilds the whole parameter set from these
        // arguments.
        resetParams();
        // putInt takes the value before the key, the reverse of putString and putBoolean.
        putInt(idx, "idx");
        putString("AttendStatusCode", attendStatusCode);
        putString("AttendStatusName", attendStatusName);
        putString("Working", working);
        putBoolean("StatusTardy", statusTardy);
        putBoolean("StatusLeave", statusLeave);
        putBoolean("ChangedRecord", changedRecord);
        putString("TriggerTimeStart", triggerTimeStart);
        putString("TriggerTimeEnd", triggerTimeEnd);
        putBoolean("EndTimeDay", endTimeDay);
        putString("ModifyAvailableTimeStart", modifyAvailableTimeStart);
        putString("ModifyAvailableTimeEnd", modifyAvailableTimeEnd);
        putString("AttedNote", attendNote);
        putInt(approveIdx, "ApproveIdx");
        putBoolean("ModifyEndTimeDay", modifyEndTimeDay);
        putBoolean("DeleteRecord", deleteRecord);
    }

    public final void requestModifyWork(int idx, VolleyCallback callback, String employeeNo) {
        // For employee E01 and idx 7, the url is APP_REQUEST_WORK_DETAIL followed by E01?idx=7.
        // employeeNo is appended without encoding.
        this.url = ServerParams.APP_REQUEST_WORK_DETAIL + employeeNo + "?idx=" + idx;
        send(callback, 2, true, true);
    }
}
