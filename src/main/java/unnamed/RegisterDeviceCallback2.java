/*
 * Handles the server reply for RegistDeviceActivity's device list. It parses the list on success
 * and logs out on ErrorCode 1. Otherwise it clears the complex name and shows the server's
 * message.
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

public final class RegisterDeviceCallback2 implements Request.VolleyCallback {

    public final RegistDeviceActivity activity;

    public RegisterDeviceCallback2(RegistDeviceActivity registDeviceActivity) {
        this.activity = registDeviceActivity;
    }

    @Override
    public final void onError(VolleyError requestError) {
        // A NoConnectionError error shows a fixed retry message and is reported with APP_DEVICE_LIST. Any other
        // error shows its toString text.
        if (requestError instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            int i = RegistDeviceActivity.NO_FILTER;
            ErrorReporter.e(ServerParams.APP_DEVICE_LIST);
            return;
        }
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, requestError.toString(), 0).show();
    }

    @Override
    public final void onSuccess(String result) {
        String response = result;
        RegistDeviceActivity deviceActivity = this.activity;
        try {
            JSONObject jsonObjectResult = new JSONObject(response);
            if (jsonObjectResult.getInt("ErrorCode") == 0) {
                RegistDeviceActivity.parseDeviceList(deviceActivity, jsonObjectResult);
            } else if (jsonObjectResult.getInt("ErrorCode") == 1) {
                // ErrorCode 1 calls logout here, where RecordFragmentCallback calls
                // invalidTokenRefreshLogin.
                RegistDeviceActivity.logout(deviceActivity);
            } else {
                // aptName and the displayed complex name are both blanked before the toast, so no
                // earlier name stays on screen after a failed reply.
                deviceActivity.aptName = "";
                deviceActivity.binding.tvAptComplexName.setText("");
                String errMsg = jsonObjectResult.getString("ErrorMsg");
                TextCheckUtils.showToastShort(deviceActivity, deviceActivity, errMsg);
            }
        } catch (JSONException e) {
            // JSON errors are only logged. The screen keeps its previous state and no toast
            // appears.
            ErrorLogger.e(e);
        }
    }
}
