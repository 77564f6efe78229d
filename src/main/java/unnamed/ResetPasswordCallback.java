/*
 * Handles the server's reply to a password change. A successful reply is parsed as JSON and routed
 * by its top-level ErrorCode and then by the ResultCode of the first Data entry. Network failures
 * become error dialogs, and a lost connection is also reported.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.app.Activity;
import android.content.Intent;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResetPasswordCallback implements Request.VolleyCallback {

    public final ResetPasswordActivity activity;

    public ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            // Any missing key or malformed body throws JSONException, which is only logged below,
            // so the user then sees nothing.
            JSONObject obj = new JSONObject(response);
            int resultCode = obj.getInt("ErrorCode");
            ResetPasswordActivity resetPasswordActivity = this.activity;
            // ErrorCode 0 means the request was processed; whether the password changed is decided
            // by the inner ResultCode.
            if (resultCode == 0) {
                JSONObject json = obj.getJSONArray("Data").getJSONObject(0);
                int resultCode2 = json.getInt("ResultCode");
                String resultMsg = json.getString("ResultMessage");
                // A nonzero ResultCode shows the server's ResultMessage and returns, leaving the
                // activity open so the user can retry.
                if (resultCode2 != 0) {
                    TextCheckUtils.showToastShort(resetPasswordActivity, resetPasswordActivity.getApplicationContext(), resultMsg);
                    return;
                }
                TextCheckUtils.showToastShort(resetPasswordActivity, resetPasswordActivity.getApplicationContext(), resetPasswordActivity.getApplicationContext().getResources().getString(R.string.change_pw_success));
                // RESULT_OK tells the caller the change succeeded.
                resetPasswordActivity.setResult(Activity.RESULT_OK, new Intent());
                // Finishing only after setResult makes the result reach the launching activity.
                resetPasswordActivity.finish();
            } else if (obj.getInt("ErrorCode") == 1) {
                // ErrorCode 1 ends the session instead of showing a message.
                ResetPasswordActivity.forceLogout(resetPasswordActivity);
            } else {
                // Any other ErrorCode shows the server's ErrorMsg in a dialog.
                String errorMsg = obj.getString("ErrorMsg");
                int unused = ResetPasswordActivity.zero;
                TextCheckUtils.showErrorDialog("ResetPasswordActivity", resetPasswordActivity, errorMsg);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // A missing connection gets a fixed Korean message asking the user to try again later,
        // plus a report tagged with the reset-password parameter.
        if (error instanceof NoConnectionError) {
            TextCheckUtils.showErrorDialog(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.");
            int unused = ResetPasswordActivity.zero;
            ErrorReporter.report(ServerParams.APP_RESET_PASSWORD);
            return;
        }
        // Other failures show the error's raw toString text.
        TextCheckUtils.showErrorDialog(this.activity, error.toString());
    }
}
