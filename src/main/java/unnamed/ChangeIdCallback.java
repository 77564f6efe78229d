/*
 * Handles the server reply to an ID duplicate check for ChangeIdDialogActivity and writes the
 * outcome back into that activity. onError shows a toast and, when there is no connection, also
 * reports DUPLICATE_ID. onSuccess parses the JSON body and branches on its ErrorCode. A free ID
 * sets duplicateChecked to true and records the text of newIdInput as checkedId.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ChangeIdDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangeIdCallback implements Request.VolleyCallback {
    public final ChangeIdDialogActivity activity;

    public ChangeIdCallback(ChangeIdDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        ChangeIdDialogActivity activity = this.activity;

        // A NoConnectionError gets a fixed Korean retry-later message plus a report, while every
        // other VolleyError is shown raw through its toString().
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity,
                    "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.",
                    Toast.LENGTH_SHORT).show();
            int defaultInt = ChangeIdDialogActivity.DEFAULT_INT;
            ErrorReporter.report(ServerParams.DUPLICATE_ID);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String result) {
        JSONObject json;
        int errorCode;
        try {
            // Parsing and reading ErrorCode happen apart from the branch logic, so a body that is
            // not JSON or lacks ErrorCode is only logged and leaves the activity untouched.
            json = new JSONObject(result);
            errorCode = json.getInt("ErrorCode");
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }

        ChangeIdDialogActivity activity = this.activity;

        try {
            if (errorCode == 0) {
                // ErrorCode 0 means the check ran, and the answer is the Exist flag of the first
                // element of the Data array; a missing Data or an empty array throws
                // JSONException, which the catch below logs.
                boolean exists = json.getJSONArray("Data")
                        .getJSONObject(0).getBoolean("Exist");

                if (exists) {
                    activity.duplicateChecked = false;
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(),
                            activity.getApplicationContext()
                                    .getResources().getString(R.string.input_id_cant_user));
                } else {
                    activity.duplicateChecked = true;
                    // Copying the field text at this moment ties the success flag to this exact
                    // ID, so a later edit of newIdInput does not change checkedId.
                    activity.checkedId = activity.newIdInput.getText().toString();
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(),
                            activity.getApplicationContext()
                                    .getResources().getString(R.string.input_id_can_user));
                }
                return;
            }

            // ErrorCode 1 forces a logout through the activity's static helper; ErrorCode is read
            // again here but yields the same value as errorCode.
            if (json.getInt("ErrorCode") == 1) {
                ChangeIdDialogActivity.forceLogout(activity);
                return;
            }

            // Any other code shows ErrorMsg in an error dialog tagged with the activity name, and
            // a missing ErrorMsg throws and is only logged.
            String errorMsg = json.getString("ErrorMsg");
            int defaultInt = ChangeIdDialogActivity.DEFAULT_INT;
            TextCheckUtils.showErrorDialog("ChangeIdDialogActivity",
                    activity, errorMsg);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
