/*
 * Request callback owned by AllMenuFragment for the camera configuration request. onError toasts
 * and reports a lost connection, or hands any other error to ErrorToaster; onSuccess parses the
 * reply and branches on its ErrorCode.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.fragment.AllMenuFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the complex's camera check configuration (first Data element) in CommonUtil.cameraConfig
 * for the plate recognition screens.
 */
public final class VolleyCallback implements Request.VolleyCallback {
    public final AllMenuFragment fragment;

    public VolleyCallback(AllMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CAMERA_CONFIG_VALUE);
            return;
        }
        ErrorToaster.show(error, this.fragment.activity, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // ErrorCode 0 is success, 1 makes the activity refresh its token and log in again, and
            // any other code shows ErrorMsg in an error dialog.
            if (jsonObject.getInt("ErrorCode") == 0) {
                JSONArray data = jsonObject.optJSONArray("Data");
                // A missing or empty Data array leaves the previous cameraConfig in place.
                if (data != null && data.length() > 0) {
                    CommonUtil.cameraConfig = data.getJSONObject(0);
                }
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                this.fragment.activity.invalidTokenRefreshLogin();
            } else {
                TextCheckUtils.showErrorDialog("AllMenuFragment", this.fragment.activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A malformed reply, or a non-zero code without ErrorMsg, is only logged; the user
            // sees nothing.
            ErrorLogger.log(e);
        }
    }
}
