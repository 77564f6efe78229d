/*
 * Handles the server reply to a device request on the device-registration screen. Success reloads
 * the device list for the selected contract, error code 1 logs out, and other codes show the
 * server message.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterDeviceCallback implements Request.VolleyCallback {
    public final RegistDeviceActivity activity;

    public RegisterDeviceCallback(RegistDeviceActivity registDeviceActivity) {
        this.activity = registDeviceActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // A NoConnectionError shows the fixed retry-later message and reports the delete-device
        // endpoint; other errors show their own text.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.logConnectionFailure(ServerParams.APP_DELETE_DEVICE);
            return;
        }
        Toast.makeText(this.activity, volleyError.toString(), 0).show();
    }

    @Override
    public final void onSuccess(String jsonString) {
        try {
            JSONObject response = new JSONObject(jsonString);
            if (response.getInt("ErrorCode") == 0) {
                // The reload uses the activity's selectedContractIdx as it stands when the reply
                // arrives.
                this.activity.loadDevices(this.activity.selectedContractIdx);
            } else if (response.getInt("ErrorCode") == 1) {
                RegistDeviceActivity.logout(this.activity);
            } else {
                TextCheckUtils.showToastShort(this.activity, this.activity, response.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing ErrorCode is only logged, and nothing is shown to the
            // user.
            ErrorLogger.log(e);
        }
    }
}
