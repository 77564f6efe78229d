/*
 * Handles the server reply to a GPS attendance check made from GPSMapWorkCheckActivity. A missing
 * connection shows a retry toast and logs the request constant, and other request failures show
 * the error text. A successful reply is parsed as JSON: error code 0 with a true attendance result
 * opens the completion dialog, code 1 clears the stored session and returns to login, and any
 * other code shows the server's message. JSON problems are logged with nothing shown to the user.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.content.Intent;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.GPSMapWorkCheckActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkCheckCallback implements Request.VolleyCallback {
    public final GPSMapWorkCheckActivity activity;
    /**
     * Passed to the completion dialog as the NAME extra.
     */
    public final String name;

    public WorkCheckCallback(GPSMapWorkCheckActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError requestError) {
        // Only a NoConnectionError gets the generic retry message; any other VolleyError is shown
        // by its own text.
        boolean z = requestError instanceof NoConnectionError;
        GPSMapWorkCheckActivity activity = this.activity;
        if (z) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            int requestCode = GPSMapWorkCheckActivity.requestCode;
            ErrorReporter.logError(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
            return;
        }
        Toast.makeText(activity, requestError.toString(), 0).show();
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String response) {
        JSONObject jsonObject;
        int errorCode;
        JSONException exception;
        try {
            jsonObject = new JSONObject(response);
            // A reply that is not JSON or lacks an integer ErrorCode ends here after logging.
            errorCode = jsonObject.getInt("ErrorCode");
        } catch (JSONException e) {
            exception = e;
            ErrorLogger.log(exception);
            return;
        }
        GPSMapWorkCheckActivity activity = this.activity;
        try {
            if (errorCode == 0) {
                // Reads only the first element of Data; an empty or missing array throws
                // JSONException, which is logged at the end.
                JSONObject data = jsonObject.getJSONArray("Data").getJSONObject(0);
                boolean resultAtt = data.getBoolean("ResultAtt");
                // Its value is unused, but a missing or non-boolean ResultWork still makes parsing
                // fail.
                data.getBoolean("ResultWork");
                int recordIdx = data.getInt("RecordIdx");
                if (resultAtt) {
                    String name = this.name;
                    String nowDateTime = DateUtil.getNowDateTime();
                    Intent intent = new Intent(activity, GPSWorkCheckDoneDialogActivity.class);
                    intent.putExtra("NAME", name);
                    intent.putExtra("DATE", nowDateTime);
                    intent.putExtra("FILTER_LIST", activity.filterList);
                    intent.putExtra("IDX", recordIdx);
                    activity.startActivity(intent);
                    // Set only when the dialog was launched; a false ResultAtt leaves both the
                    // flag and the screen unchanged.
                    activity.skipResume = true;
                }
                return;
            }
            // Code 1 drops the preferences, the helper's stored data and the user token, then
            // replaces this screen with login.
            if (jsonObject.getInt("ErrorCode") == 1) {
                PreferenceUtils.clear(activity);
                activity.helper.clearAll();
                PreferenceUtils.setUserToken("");
                TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            // Any other code expects an ErrorMsg string; without one, the exception is logged
            // instead of showing a dialog.
            String string = jsonObject.getString("ErrorMsg");
            int requestCode = GPSMapWorkCheckActivity.requestCode;
            TextCheckUtils.showErrorDialog("GPSMapWorkCheckActivity", activity, string);
            return;
        } catch (JSONException e) {
            exception = e;
        }
        ErrorLogger.log(exception);
    }
}
