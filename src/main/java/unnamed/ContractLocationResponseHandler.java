/*
 * Handles the server reply for the contract location list. For ErrorCode 0 it appends each Data
 * entry's TrackingLocation to the activity's filter list and then opens report registration.
 * ErrorCode 1 logs out and returns to login, and any other code shows ErrorMsg in an error dialog.
 * Network failures show a toast, and a no-connection failure is also reported with the contract
 * location endpoint.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.WorkCheckDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContractLocationResponseHandler implements Request.VolleyCallback {

    public final WorkCheckDialogActivity activity;

    public ContractLocationResponseHandler(WorkCheckDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject response1 = new JSONObject(response);
            // An unparsable body or a missing ErrorCode throws here; the outer catch only logs it,
            // so the user sees nothing.
            int errorCode = response1.getInt("ErrorCode");
            try {
                if (errorCode == 0) {
                    JSONArray dataArray = response1.getJSONArray("Data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        String filterLoc = dataArray.getJSONObject(i).getString("TrackingLocation");
                        // Locations are appended to whatever the list already holds.
                        activity.filterList.add(filterLoc);
                    }
                    // Reached only after every entry is read; a malformed entry throws first, so
                    // the registration screen is not opened.
                    WorkCheckDialogActivity.openReportRegist(activity);

                } else {
                    if (response1.getInt("ErrorCode")==1) {
                        WorkCheckDialogActivity.logoutAndReturnToLogin(activity);
                    } else {    // 오류
                        TextCheckUtils.showErrorDialog(activity, response1.getString("ErrorMsg"));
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
        // A no-connection failure gets a fixed retry message, while other errors show their
        // toString text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_LOCATION_LIST);
        } else {
            String errorMessage = error.toString();
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
