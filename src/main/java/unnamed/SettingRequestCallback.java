/*
 * Handles the server reply to a settings-screen request. A transport error becomes a toast, and a
 * missing connection is also reported to the service-status endpoint. A successful body is parsed
 * as JSON and dispatched on its ErrorCode field.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.os.Handler;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingRequestCallback implements Request.VolleyCallback {
    public final SettingFragment fragment;

    public SettingRequestCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError error) {
        // NoConnectionError errors get a fixed server-communication toast and a service-status report. All
        // others go to the generic error toaster.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.mainActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.report(ServerParams.APP_RECORD_SERVICE_STATUS);
        } else {
            ErrorToaster.show(error, this.fragment.mainActivity, 0);
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            // ErrorCode 0 schedules follow-up work on the fragment after 500 ms, and 1 triggers a
            // token refresh and re-login. Any other code shows the server's ErrorMsg as a short
            // toast, so {"ErrorCode":2,"ErrorMsg":"x"} toasts "x".
            int i = jSONObject.getInt("ErrorCode");
            SettingFragment settingFragment = this.fragment;
            if (i == 0) {
                // new Handler() binds to the calling thread's looper, so this callback must run on
                // a thread that has one.
                new Handler().postDelayed(new SettingFragmentRunnable(settingFragment, 1), 500L);
            } else if (jSONObject.getInt("ErrorCode") == 1) {
                settingFragment.mainActivity.invalidTokenRefreshLogin();
            } else {
                Toast.makeText(settingFragment.mainActivity, jSONObject.getString("ErrorMsg"), 0).show();
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
