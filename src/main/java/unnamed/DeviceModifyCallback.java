/*
 * Handles the server's reply to a device modification started from DeviceDialogActivity. ErrorCode
 * 0 shows a toast, returns RESULT_OK with an empty intent and closes the activity. Code 1 logs the
 * user out. Any other code shows the server's ErrorMsg in an error dialog. Network failures show a
 * toast, and a missing connection is also reported under the modify-device parameter.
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

public final class DeviceModifyCallback implements Request.VolleyCallback {

    public final DeviceDialogActivity activity;

    public DeviceModifyCallback(DeviceDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String result) {

        try {
            final JSONObject jObj = new JSONObject(result);
            int errorCode = jObj.getInt("ErrorCode");

            if (errorCode == 0) {
                TextCheckUtils.showToastShort(this.activity, this.activity, "기기가 수정되었습니다");

                Intent result2 = new Intent();
                this.activity.setResult(Activity.RESULT_OK, result2);
                this.activity.finish();
            } else if (jObj.getInt("ErrorCode") == 1) {
                DeviceDialogActivity.logout(this.activity);
            } else {
                String errMsg = jObj.getString("ErrorMsg");
                TextCheckUtils.showErrorDialog("DeviceDialogActivity", this.activity, errMsg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the activity stays open with no message shown.
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only connection loss is reported; other failures just show the error's text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_MODIFY_DEVICE);
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
