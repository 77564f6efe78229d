package unnamed;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;

import android.app.NotificationManager;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.WorkAddDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a work add request: a start begins work, an end (inside the work
 * area or not) leaves work; either way the home screen and today's status refresh.
 */
public final class WorkAddCallback implements Request.VolleyCallback {
    public final boolean endFlag;
    public final WorkAddDialogActivity activity;
    public final boolean startFlag;

    public WorkAddCallback(WorkAddDialogActivity activity, boolean startFlag, boolean endFlag) {
        this.activity = activity;
        this.startFlag = startFlag;
        this.endFlag = endFlag;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("ErrorCode") == 0) {
                JSONObject data = json.getJSONArray("Data").getJSONObject(0);
                // These reads keep no result, but a missing or non-boolean key throws
                // JSONException, which skips the refresh and fetch below.
                data.getBoolean("ResultAtt");
                data.getBoolean("ResultWork");
                boolean start = this.startFlag;
                // The start flag alone tells start from end; an end outside the area is still an end.
                if (start) {
                    TextCheckUtils.showToastShort(this.activity, this.activity, "근무를 시작합니다.");
                    PreferenceUtils.setWorkStatus(true);
                } else {
                    ((NotificationManager) this.activity.getSystemService("notification")).cancel(0);
                    TextCheckUtils.showToastShort(this.activity, this.activity, "퇴근하였습니다.");
                    PreferenceUtils.setWorkStatus(false);
                    // Leaving work also clears the check-thread preference and stops the work
                    // service, besides the work status.
                    PreferenceUtils.setCheckThread(false);
                    this.activity.stopWorkService("M");
                }
                // The static context is null when the main activity is not alive, and the home
                // refresh is then skipped.
                if (HrMainActivity.context != null) {
                    ((HrMainActivity) HrMainActivity.context).refreshHomeFregment();
                }
                this.activity.fetchTodayStatus("M");
                return;
            }
            // ErrorCode 1 logs the user out; any other nonzero code shows the server's ErrorMsg.
            if (json.getInt("ErrorCode") == 1) {
                WorkAddDialogActivity.logout(this.activity);
            } else {
                TextCheckUtils.showErrorDialog("WorkAddDialogActivity", this.activity, json.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the user sees no message.
            ErrorLogger.log(e);
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public void onError(VolleyError error) {
        // A missing connection gets a retry message and is reported with the work check endpoint.
        // Any other error shows its raw text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
            return;
        }
        Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
