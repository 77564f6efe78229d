/*
 * Handles the reply to sending a report from ReportRegistActivity. Both paths first hide the
 * screen's progress bar; onSuccess then branches on ErrorCode, and onError tells the user why the
 * request failed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a sent report: ErrorCode 0 closes the screen with RESULT_OK so the diary
 * reloads, 1 logs out, any other code shows ErrorMsg.
 */
public final class ReportSentCallback implements Request.VolleyCallback {
    public final ReportRegistActivity target;

    public ReportSentCallback(ReportRegistActivity target) {
        this.target = target;
    }

    @Override
    public final void onError(VolleyError error) {
        // The bar is hidden before any branch, so it never stays up after a failure.
        target.progressBar.setVisibility(android.view.View.GONE);
        if (error instanceof NoConnectionError) {
            Toast.makeText(target, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            // A lost connection is also reported under the report endpoint's name.
            ErrorReporter.report(ServerParams.APP_SEND_REPORT_CONTENT);
        } else {
            Toast.makeText(target, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            // This sits inside the try, so the bar is hidden even when the reply cannot be parsed.
            target.progressBar.setVisibility(android.view.View.GONE);
            JSONObject object = new JSONObject(response);
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                // An empty Intent goes with RESULT_OK; the result code alone signals success.
                target.setResult(android.app.Activity.RESULT_OK, new android.content.Intent());
                target.finish();
            } else if (errorCode == 1) {
                ReportRegistActivity.logout(target);
            } else {
                TextCheckUtils.showErrorDialog("ReportRegistActivity", target, object.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or lacks ErrorCode or ErrorMsg, is logged and shown with
            // the same text as a lost connection.
            ErrorLogger.e(e);
            Toast.makeText(target, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        }
    }
}
