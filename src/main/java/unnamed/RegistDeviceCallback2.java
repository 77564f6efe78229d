/*
 * Handles the reply to the contract-list request from the device registration screen. A connection
 * failure shows a fixed notice and reports the contract-list URL, while other errors show their
 * own text. A parsed body with ErrorCode 0 goes to the screen's contract-list parser. Code 1 logs
 * out, and any other code shows ErrorMsg as a short toast.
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

public final class RegistDeviceCallback2 implements Request.VolleyCallback {
    public final RegistDeviceActivity activity;

    public RegistDeviceCallback2(RegistDeviceActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            int i = RegistDeviceActivity.NO_FILTER;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_LIST);
        } else {
            Toast.makeText(this.activity, error.toString(), 0).show();
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String str) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(str);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            // A body that is not JSON is only logged.
            return;
        }
        RegistDeviceActivity activity = this.activity;
        try {
            if (jSONObject.getInt("ErrorCode") != 0) {
                // ErrorCode is read a second time here; 1 ends the session, while a code such as 2
                // falls through to the toast branch.
                if (jSONObject.getInt("ErrorCode") == 1) {
                    RegistDeviceActivity.logout(activity);
                    return;
                } else {
                    TextCheckUtils.showToastShort(activity, activity, jSONObject.getString("ErrorMsg"));
                    return;
                }
            }
            // Only ErrorCode 0 reaches the parser, which receives the whole response object.
            RegistDeviceActivity.parseContractList(activity, jSONObject);
        } catch (JSONException e2) {
            ErrorLogger.log(e2);
        }
    }
}
