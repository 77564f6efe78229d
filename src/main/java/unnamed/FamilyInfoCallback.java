/*
 * Handles the server reply to FamilyInfoDialogActivity's family-info request. The body is parsed
 * as JSON, and its ErrorCode decides whether the activity shows the data, forces a logout or shows
 * the server's error message. A lost connection shows a fixed toast and is reported; other network
 * errors show their own text.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.FamilyInfoDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FamilyInfoCallback implements Request.VolleyCallback {
    public final FamilyInfoDialogActivity activity;

    public FamilyInfoCallback(FamilyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject res = new JSONObject(result);
            int res_code = res.getInt("ErrorCode");
            // Code 0 passes the whole response object on, code 1 forces a logout, and any other
            // code shows the ErrorMsg field in a dialog.
            if (res_code == 0) {
                FamilyInfoDialogActivity.showFamilyInfo(activity, res);
            } else if (res.getInt("ErrorCode") == 1) {
                FamilyInfoDialogActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("FamilyInfoDialogActivity", activity, res.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only this case reports the family-info endpoint constant.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_USER_FAMILY_INFO);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
