/*
 * Volley callback for the career-information request made by CareerInfoDialogActivity. Network
 * failures show a toast, and a lost connection is also reported. A successful reply is parsed as
 * JSON, and its ErrorCode decides whether the list is shown, the user is logged out, or the
 * server's ErrorMsg is toasted.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.CareerInfoDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CareerInfoCallback implements Request.VolleyCallback {
    public final CareerInfoDialogActivity activity;

    public CareerInfoCallback(CareerInfoDialogActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onError(VolleyError volleyError) {
        if(volleyError instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            int DEFAULT_INT = CareerInfoDialogActivity.DEFAULT_INT;
            // Only the no-connection case is reported, tagged with the APP_USER_CAREER_INFO
            // endpoint constant.
            ErrorReporter.reportFailure(ServerParams.APP_USER_CAREER_INFO);
        }
        else {
            Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(String response) {
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // A reply without an integer ErrorCode throws JSONException and lands in the catch
            // block, so the screen does not change.
            int iError = obj.getInt("ErrorCode");
            if (iError == 0) {
                CareerInfoDialogActivity.showComplexList(this.activity, obj);
            } else if (obj.getInt("ErrorCode") == 1) {
                CareerInfoDialogActivity.forceLogout(this.activity);
            } else {
                // Any code other than 0 and 1, such as 2 or -1, shows the server's ErrorMsg
                // string.
                TextCheckUtils.showToastShort(this.activity, this.activity, obj.getString("ErrorMsg"));
            }

        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
