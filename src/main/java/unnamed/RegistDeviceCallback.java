/*
 * Handles the reply to the device list request made by RegistDeviceActivity. Connection failures
 * show a fixed toast and report APP_DEVICE_LIST through ErrorReporter, while other errors toast
 * their own text. A successful reply is routed by ErrorCode: 0 parses the device list, 1 logs the
 * user out, and any other code clears the apartment name and toasts ErrorMsg.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistDeviceCallback implements Request.VolleyCallback {
    public final RegistDeviceActivity activity;

    public RegistDeviceCallback(RegistDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity,
                    "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.",
                    Toast.LENGTH_SHORT).show();
            int noFilter = RegistDeviceActivity.NO_FILTER;
            ErrorReporter.report(ServerParams.APP_DEVICE_LIST);
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(String result) {
        JSONObject jSONObject;
        int i;
        try {
            jSONObject = new JSONObject(result);
            // Unparsable text or a missing ErrorCode is only logged; the user sees nothing.
            i = jSONObject.getInt("ErrorCode");
        } catch (JSONException e) {
            Logger2.logError(e);
            return;
        }
        RegistDeviceActivity registDeviceActivity = this.activity;
        try {
            if (i == 0) {
                // The count is not used, but a missing TotalCount throws and skips
                // parseDeviceList.
                jSONObject.getInt("TotalCount");
                RegistDeviceActivity.parseDeviceList(registDeviceActivity, jSONObject);
            } else if (jSONObject.getInt("ErrorCode") == 1) {
                RegistDeviceActivity.logout(registDeviceActivity);
            } else {
                // The name field and its text view are cleared before the message appears.
                registDeviceActivity.aptName = "";
                registDeviceActivity.binding.tvAptComplexName.setText("");
                TextCheckUtils.showToastShort(registDeviceActivity, registDeviceActivity, jSONObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }
}
