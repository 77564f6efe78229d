/*
 * Handles the server reply for ReportRegistActivity's request. Errors become a short toast: a
 * NoConnectionError shows a fixed retry-later message and logs a predefined message through
 * ErrorReporter, and any other error shows its own toString text. A success body is parsed as
 * JSON, where a non-zero ErrorCode opens an error dialog with ErrorMsg and zero hands the whole
 * object to the activity's bindPredefinedMessages.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportRegistCallback implements Request.VolleyCallback {
    public final ReportRegistActivity this$0;

    public ReportRegistCallback(ReportRegistActivity reportRegistActivity) {
        this.this$0 = reportRegistActivity;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError requestError) {
        ReportRegistActivity reportRegistActivity = this.this$0;
        if (requestError instanceof NoConnectionError) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(reportRegistActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            int unused = ReportRegistActivity.DEFAULT_VALUE;
            ErrorReporter.e(ServerParams.APP_REQUEST_PREDEFINED_MSG);
        } else {
            Toast.makeText(reportRegistActivity, requestError.toString(), 0).show();
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // getInt throws JSONException when ErrorCode is missing or not numeric, so a malformed
            // body skips both branches and only reaches ErrorLogger.
            int optInt = jSONObject.getInt("ErrorCode");
            ReportRegistActivity reportRegistActivity = this.this$0;
            if (optInt != 0) {
                String string = jSONObject.getString("ErrorMsg");
                int unused = ReportRegistActivity.DEFAULT_VALUE;
                TextCheckUtils.showErrorDialog("ReportRegistActivity", reportRegistActivity, string);
                return;
            }
            ReportRegistActivity.bindPredefinedMessages(reportRegistActivity, jSONObject);
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
