/*
 * Network callback for a work deletion request made from a work fragment. Errors show a toast, and
 * no-connection errors are also reported. A successful response is parsed as JSON, and its
 * ErrorCode decides between reloading the work time data, refreshing the login, or showing the
 * server's ErrorMsg in a dialog.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.WorkFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkDeleteCallback implements Request.VolleyCallback
{
    public final boolean showToast;
    public final WorkFragment fragment;

    public WorkDeleteCallback(WorkFragment fragment, boolean showToast)
    {
        this.fragment = fragment;
        this.showToast = showToast;
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        // A missing connection gets a fixed message asking the user to try again later and is
        // reported under the work diary request code; all other errors go to ErrorToaster.
        if(volleyError instanceof NoConnectionError) {
            Toast.makeText(fragment.hrActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DIARY);
        } else {
            ErrorToaster.show(volleyError, fragment.hrActivity, 0);
        }
    }

    @Override
    public final void onSuccess(String reponse)
    {
        try {
            JSONObject responseObject = new JSONObject(reponse);
            // getInt throws JSONException when ErrorCode is absent or not numeric, which ends in
            // the catch below.
            int errorCode = responseObject.getInt("ErrorCode");

            WorkFragment fragment = this.fragment;
            if (errorCode == 0) {
                // The toast saying the work was deleted is optional, but the data is reloaded
                // either way.
                if (showToast) {
                    TextCheckUtils.showToastShort(fragment.hrActivity, fragment.hrActivity, "근무 삭제가 정상적으로 되었습니다.");
                }
                fragment.loadWorkTimeData();
            } else if (responseObject.getInt("ErrorCode") == 1) {
                // ErrorCode 1 sends the activity to refresh its login token.
                fragment.hrActivity.invalidTokenRefreshLogin();
            } else {
                // Any other code shows the ErrorMsg sent by the server; getString throws if that
                // field is missing.
                TextCheckUtils.showErrorDialog("WorkFragment", fragment.hrActivity, responseObject.getString("ErrorMsg"));
            }
        }
        catch (JSONException e) {
            // Malformed JSON is only logged: the user sees nothing and the data is not reloaded.
            ErrorLogger.log(e);
        }
    }
}
