/*
 * Handles the reply to a request started from SettingFragment and, on success, chains the log-off
 * request. onSuccess parses the reply as JSON and branches on ErrorCode. For code 0 it sends a
 * request to the log-off URL, with a SettingRequestCallback bound to the same fragment that
 * handles the result. onError treats connection failures apart from all other Volley errors. JSON
 * failures are only passed to ExceptionLogger.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogOffRequestCallback implements Request.VolleyCallback
{
    public final SettingFragment fragment;
    
    public LogOffRequestCallback(final SettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onError(final VolleyError error) {
        // A NoConnectionError error gets a fixed toast and a service-status report. Every other error is shown
        // through ErrorToaster.
        if (error instanceof NoConnectionError) {
            // Duration 0 is Toast.LENGTH_SHORT, and the message text is fixed.
            Toast.makeText(this.fragment.activity, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", 0).show();
            ErrorReporter.report(ServerParams.APP_RECORD_SERVICE_STATUS);
        }
        else {
            ErrorToaster.show(error, this.fragment.activity, 0);
        }
    }
    
    @Override
    public final void onSuccess(final String s) {
        try {
            // A malformed body, or an ErrorCode that is missing or not numeric, throws
            // JSONException. The outer catch logs it, and nothing is shown to the user.
            final JSONObject jsonObject = new JSONObject(s);
            // Only ErrorCode 0 sends the log-off request. Code 1 calls invalidTokenRefreshLogin,
            // and other codes show ErrorMsg.
            final int errorCode = jsonObject.getInt("ErrorCode");
            final SettingFragment settingFragment = this.fragment;
            try {
                if (errorCode != 0) {
                    if (jsonObject.getInt("ErrorCode") == 1) {
                        settingFragment.activity.invalidTokenRefreshLogin();
                    }
                    else {
                        // getString throws JSONException when ErrorMsg is absent; the inner catch
                        // logs it, and no toast appears.
                        Toast.makeText(settingFragment.activity, jsonObject.getString("ErrorMsg"), 0).show();
                    }
                }
                else {
                    // The request is built on the fragment's activity, and its url is set before
                    // send is called.
                    final Request request = new ActivityRequest(settingFragment.activity);
                    final SettingRequestCallback settingRequestCallback = new SettingRequestCallback(settingFragment);
                    request.url = ServerParams.APP_LOG_OFF;
                    request.send(settingRequestCallback, 0, true, false);
                }
            }
            catch (JSONException ex) {
                ExceptionLogger.log(ex);
            }
        }
        catch (JSONException ex2) {
            ExceptionLogger.log(ex2);
        }
    }
}
