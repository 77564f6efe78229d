/*
 * Handles the server's work detail reply for the modify-work dialog. For ErrorCode 0 it reads the
 * first Data entry into a WorkManagerSettings stored on the activity, then shows it. ErrorCode 1
 * clears stored preferences, the session and the user token, then sends the user to login. Any
 * other code toasts ErrorMsg. Network failures show a toast, and a no-connection failure is also
 * reported with the work detail endpoint.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkDetailResponseHandler implements Request.VolleyCallback {

    public final ModifyWorkManagerDialogActivity activity;

    public WorkDetailResponseHandler(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject response1 = new JSONObject(response);
            // An unparsable body or a missing ErrorCode is caught by the outer handler and only
            // logged.
            int errorCode = response1.getInt("ErrorCode");
            try {
                if (errorCode == 0) {
                    JSONArray dataArray = response1.getJSONArray("Data");

                    // An empty Data array does nothing: workDetail keeps its previous value and no
                    // detail is shown. Entries after the first are ignored.
                    if (dataArray.length() > 0) {
                        JSONObject dataObject = dataArray.getJSONObject(0);

                        // Every key must be present with the right type; a single missing or
                        // mistyped field throws, is logged, and leaves workDetail unchanged.
                        int idx = dataObject.getInt("idx");
                        String attendStatusCode = dataObject.getString("AttendStatusCode");
                        String attendStatusName = dataObject.getString("AttendStatusName");
                        String working = dataObject.getString("Working");
                        boolean statusTardy = dataObject.getBoolean("StatusTardy");
                        boolean statusLeave = dataObject.getBoolean("StatusLeave");
                        boolean changedRecord = dataObject.getBoolean("ChangedRecord");
                        boolean deleteRecord = dataObject.getBoolean("DeleteRecord");
                        String triggerTimeStart = dataObject.getString("TriggerTimeStart");
                        String triggerTimeEnd = dataObject.getString("TriggerTimeEnd");
                        boolean endTimeDay = dataObject.getBoolean("EndTimeDay");
                        String modifyAvailableTimeStart = dataObject.getString("ModifyAvailableTimeStart");
                        String modifyAvailableTimeEnd = dataObject.getString("ModifyAvailableTimeEnd");
                        String attedNote = dataObject.getString("AttedNote");
                        int approveIdx = dataObject.getInt("ApproveIdx");

                        // Arguments are positional, and several neighbours share a type (the time
                        // strings, the status booleans), so order must match the constructor
                        // exactly.
                        activity.workDetail = new WorkManagerSettings(idx,
                                attendStatusCode,
                                attendStatusName,
                                working,
                                statusTardy,
                                statusLeave,
                                changedRecord,
                                deleteRecord,
                                triggerTimeStart,
                                triggerTimeEnd,
                                endTimeDay,
                                modifyAvailableTimeStart,
                                modifyAvailableTimeEnd,
                                attedNote,
                                approveIdx);

                        // Runs only after workDetail is assigned, so the display reads the new
                        // values.
                        ModifyWorkManagerDialogActivity.showWorkDetail(activity);
                    }
                } else {
                    if (response1.getInt("ErrorCode")==1) {
                        // Local preferences, session and token are all cleared before the toast
                        // and the move to login, so none of them survive the logout.
                        PreferenceUtils.clear(activity);
                        activity.sessionStore.clearSession();
                        PreferenceUtils.setUserToken("");
                        TextCheckUtils.showToastShort(activity, activity,"다시 로그인 해 주세요.");
                        activity.moveLoginActivity(); // 로그인
                    } else {
                        // A missing ErrorMsg throws and is logged, and no toast appears.
                        TextCheckUtils.showToastShort(activity, activity,response1.getString("ErrorMsg"));
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DETAIL);
        } else {
            // Other Volley errors show their raw toString text rather than a fixed message.
            String errorMessage = error.toString();
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
