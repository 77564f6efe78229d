/*
 * Routes the reply to the job group request by its ErrorCode: 0 passes the parsed object to the
 * dialog's showJobGroups, 1 forces a logout, and any other code shows the server's ErrorMsg. A
 * reply that is not JSON, or lacks a field read here, only reaches ErrorLogger, so the user sees
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the job group list request of JopgroupListDialogActivity.
 */
public final class ContractListCallback implements Request.VolleyCallback {
    public final JopgroupListDialogActivity activity;

    public ContractListCallback(JopgroupListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws JSONException when ErrorCode is missing or not a number, which skips
            // all three branches.
            int errorCode = jsonObject.getInt("ErrorCode");
            if (errorCode == 0) {
                JopgroupListDialogActivity.showJobGroups(activity, jsonObject);
            } else if (errorCode == 1) {
                JopgroupListDialogActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog(activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            // Only a lost connection gets this retry-later text and also goes to ErrorReporter
            // with the endpoint constant.
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_LIST_TEMP);
        } else {
            // Throwable.toString gives the error's class name followed by its message.
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
