/*
 * Handles the server reply to a device registration sent from DeviceDialogActivity. A connection
 * failure shows a fixed toast and is passed to ErrorReporter with the registration endpoint; other
 * Volley errors toast the error's text. A reply with ErrorCode 0 shows a confirmation and closes
 * the activity with RESULT_OK, 1 triggers DeviceDialogActivity.logout, and any other code shows
 * the server's ErrorMsg in an error dialog.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRegisterCallback implements Request.VolleyCallback {
    public final DeviceDialogActivity activity;

    public DeviceRegisterCallback(DeviceDialogActivity deviceDialogActivity) {
        this.activity = deviceDialogActivity;
    }

    @Override
    public final void onError(VolleyError requestError) {
        if (requestError instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REGIST_DEVICE);
            return;
        }
        Toast.makeText(this.activity, requestError.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String str) {
        try {
            // Malformed JSON or a missing ErrorCode lands in the outer catch, a missing ErrorMsg
            // in the inner one; both only log, so the user sees nothing in those cases.
            JSONObject jSONObject = new JSONObject(str);
            int i = jSONObject.getInt("ErrorCode");
            DeviceDialogActivity deviceDialogActivity = this.activity;
            try {
                if (i == 0) {
                    TextCheckUtils.showToastShort(deviceDialogActivity, deviceDialogActivity, "기기가 추가되었습니다");
                    // The result is set before finish so the caller receives it.
                    deviceDialogActivity.setResult(Activity.RESULT_OK, new Intent());
                    deviceDialogActivity.finish();
                    return;
                }
                if (jSONObject.getInt("ErrorCode") == 1) {
                    DeviceDialogActivity.logout(deviceDialogActivity);
                } else {
                    String string = jSONObject.getString("ErrorMsg");
                    TextCheckUtils.showErrorDialog("DeviceDialogActivity", deviceDialogActivity, string);
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } catch (JSONException e2) {
            ErrorLogger.log(e2);
        }
    }
}
