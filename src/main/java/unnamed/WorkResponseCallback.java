/*
 * Handles the server's reply to a work request for a WorkFragment. Failures are shown to the user:
 * a connection failure gets a fixed toast and reports the work-diary endpoint, and other failures
 * go to ErrorToaster. Successful replies are parsed as JSON and routed by their ErrorCode.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.WorkFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkResponseCallback implements Request.VolleyCallback {
    public final WorkFragment fragment;
    public final boolean showToast;

    public WorkResponseCallback(WorkFragment workFragment, boolean showToast) {
        this.fragment = workFragment;
        this.showToast = showToast;
    }

    @Override
    public void onError(VolleyError failure) {
        HrMainActivity activity = this.fragment.hrActivity;
        if (failure instanceof NoConnectionError) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", 0).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DIARY);
        } else {
            ErrorToaster.show(failure, activity, 0);
        }
    }

    @Override
    public void onSuccess(String string) {
        try {
            JSONObject response = new JSONObject(string);
            String message = "ErrorCode";
            // ErrorCode 0 reloads the work time data, 1 sends the user through
            // invalidTokenRefreshLogin, and any other code shows ErrorMsg in a dialog.
            if (response.getInt(message) == 0) {
                if (!this.showToast) {
                    TextCheckUtils.showToastShort(this.fragment.hrActivity, this.fragment.hrActivity, "근무 변경이 정상적으로 되었습니다.");
                }
                this.fragment.loadWorkTimeData();
            } else {
                if (response.getInt(message) == 1) {
                    this.fragment.hrActivity.invalidTokenRefreshLogin();
                } else {
                    TextCheckUtils.showErrorDialog("WorkFragment", this.fragment.hrActivity, response.getString("ErrorMsg"));
                }
            }
        } catch (JSONException e) {
            // A reply that isn't JSON, or lacks ErrorCode or a needed ErrorMsg, is only logged,
            // with no message shown to the user.
            ErrorLogger.log(e);
        }
    }
}
