/*
 * Handles the response to the user-image request for a SettingFragment. Connection failures and
 * other Volley errors are shown to the user, and a JSON body is routed by its ErrorCode.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingImageCallback implements Request.VolleyCallback {
    public final SettingFragment fragment;

    public SettingImageCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError error) {
        // With no connection, a fixed message is shown as a short toast and reported under the
        // user-image request name; any other error is passed to ErrorToaster with the activity.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.activity, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", 0).show();
            ErrorReporter.report(ServerParams.APP_USER_IMAGE_INFO);
            return;
        }
        ErrorToaster.show(error, this.fragment.activity, 0);
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("ErrorCode") == 0) {
                // On success only the first element of the Data array is read; its ImageData
                // string goes to applyImageData on the fragment.
                SettingFragment.applyImageData(this.fragment, jsonObject.getJSONArray("Data").getJSONObject(0).getString("ImageData"));
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                this.fragment.activity.invalidTokenRefreshLogin();
            } else {
                TextCheckUtils.showErrorDialog("SettingFragment", this.fragment.activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
