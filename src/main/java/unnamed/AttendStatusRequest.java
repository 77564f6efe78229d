/*
 * Fills a request's parameters from one attendance-status settings object and a target date.
 * addAttendFields resets the parameters first, then writes the settings' string and boolean values
 * under fixed keys. Only the trigger date comes from the method argument rather than from the
 * settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class AttendStatusRequest extends Request {
    public final void addAttendFields(WorkManagerSettings attendSetting, String targetDate) {
        // day is a plain local alias, so targetDate is sent unchanged as TriggerDate with no
        // parsing or formatting.
        String day = targetDate;

        // The reset runs before any put, so every key below is written onto the parameters as the
        // reset leaves them.
        resetParams();

        putString("AttendStatusCode", attendSetting.attendStatusCode);
        putString("AttendStatusName", attendSetting.attendStatusName);
        putString("Working", attendSetting.working);

        putBoolean("StatusTardy", attendSetting.statusTardy);
        putBoolean("StatusLeave", attendSetting.statusLeave);
        putBoolean("ChangedRecord", attendSetting.changedRecord);

        // 트리거일자
        putString("TriggerDate", day);

        putString("TriggerTimeStart", attendSetting.triggerTimeStart);
        putString("TriggerTimeStart", attendSetting.triggerTimeStart);
        putString("TriggerTimeEnd", attendSetting.triggerTimeEnd);

        putBoolean("EndTimeDay", attendSetting.endTimeDay);

        putString("ModifyAvailableTimeStart", attendSetting.modifyAvailableTimeStart);
        putString("ModifyAvailableTimeEnd", attendSetting.modifyAvailableTimeEnd);

        putString("AttedNote", attendSetting.attendNote);
    }

    public AttendStatusRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
