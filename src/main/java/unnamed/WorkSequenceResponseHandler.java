/*
 * Turns the patrol route reply into an action on the dialog held in activity. On ErrorCode 0 the
 * Data array goes to the dialog's list, on 1 the user is logged out, and on any other code the
 * server's ErrorMsg is shown.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.WorkSequenceDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the patrol route request: the checkpoints go to the dialog's list.
 */
public final class WorkSequenceResponseHandler implements Request.VolleyCallback {
    public final WorkSequenceDialogActivity activity;

    public WorkSequenceResponseHandler(WorkSequenceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("ErrorCode");
            if (errorCode == 0) {
                WorkSequenceDialogActivity.loadSequenceItems(activity, jsonObject.getJSONArray("Data"));
            } else if (errorCode == 1) {
                WorkSequenceDialogActivity.logoutAndReturnToLogin(activity);
            } else {
                TextCheckUtils.showErrorDialog(activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the dialog shows nothing.
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // A lost connection gets a fixed message and a report naming the route endpoint. Any other
        // error shows its own text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_WORK_SEQUENCE_LIST);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
