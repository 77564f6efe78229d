/*
 * Handles the server reply to a start-work or finish-work request made from HomeFragment.
 * onSuccess branches on ErrorCode. 0 updates the saved work status, shows a toast and refreshes
 * attendance; 1 triggers a token refresh and re-login; anything else shows the server's ErrorMsg.
 * isStartWork picks the direction, and isEnabled decides whether a start is recorded.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkStatusCallback implements Request.VolleyCallback {
    public final HomeFragment fragment;

    public final boolean isStartWork;

    public final boolean isEnabled;

    public WorkStatusCallback(HomeFragment homeFragment, boolean isStartWork, boolean isEnabled) {
        this.fragment = homeFragment;
        this.isStartWork = isStartWork;
        this.isEnabled = isEnabled;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError requestError) {
        // A NoConnectionError failure gets a fixed connection-problem toast and is reported under the device
        // work-check key. Every other failure goes to the shared error toaster.
        if (requestError instanceof NoConnectionError) {
            Toast.makeText(this.fragment.mainActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.e(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
        } else {
            ErrorToaster.show(requestError, this.fragment.mainActivity, 0);
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String str) {
        try {
            JSONObject response = new JSONObject(str);
            // A body that is not JSON or lacks ErrorCode is caught by the outer handler and only
            // logged.
            int errorCode = response.getInt("ErrorCode");
            final HomeFragment homeFragment = this.fragment;
            try {
                if (errorCode == 0) {
                    // Throws JSONException when Data is missing or empty; the inner handler logs
                    // it, and nothing below runs.
                    final JSONObject data = response.getJSONArray("Data").getJSONObject(0);
                    // Both values are discarded, but if either is absent or not a boolean the
                    // success path still aborts through JSONException.
                    data.getBoolean("ResultAtt");
                    data.getBoolean("ResultWork");
                    boolean startWork = this.isStartWork;
                    // Starting while not enabled saves no status and shows no toast, but still
                    // reaches requestAttendance("M").
                    if (startWork && this.isEnabled) {
                        HrMainActivity hrMainActivity = homeFragment.mainActivity;
                        TextCheckUtils.showToastShort(hrMainActivity, hrMainActivity, "근무를 시작합니다.");
                        PreferenceUtils.setWorkStatus(true);
                    } else if (!startWork) {
                        HrMainActivity hrMainActivity = homeFragment.mainActivity;
                        TextCheckUtils.showToastShort(hrMainActivity, hrMainActivity, "퇴근하였습니다.");
                        PreferenceUtils.setWorkStatus(false);
                        homeFragment.stopWorkService("M");
                    }
                    // Runs for both directions, after any status change has been saved.
                    homeFragment.requestAttendance("M");
                } else if (response.getInt("ErrorCode") == 1) {
                    homeFragment.mainActivity.invalidTokenRefreshLogin();
                } else {
                    String string = response.getString("ErrorMsg");
                    HrMainActivity activity = homeFragment.mainActivity;
                    TextCheckUtils.showToastShort(activity, activity, string);
                }
            } catch (JSONException e) {
                ErrorLogger.e(e);
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
