/*
 * Handles the server's reply to a work-deletion request from ModifyWorkManagerDialogActivity. A
 * reply body is parsed as JSON and branched on ErrorCode. Code 0 confirms the deletion and closes
 * the screen. Code 1 clears stored preferences, the session and the token, then sends the user to
 * login. Any other code shows the server's ErrorMsg, and transport failures show a toast instead.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkDeleteCallback2 implements Request.VolleyCallback {

    public final ModifyWorkManagerDialogActivity activity;

    public WorkDeleteCallback2(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject response = new JSONObject(result);
            // A missing or non-integer ErrorCode throws JSONException, which is only logged, so no
            // toast appears.
            int ErrorCode = response.getInt("ErrorCode");

            if (ErrorCode == 0) {
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "근무 삭제가 정상적으로 되었습니다.");
                activity.finish();
            } else if (response.getInt("ErrorCode") == 1) {
                // All three holders of login state (preferences, session store and token) are
                // cleared before moving to the login screen.
                PreferenceUtils.clear(activity);

                activity.sessionStore.clearSession();
                PreferenceUtils.setUserToken("");

                TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
                activity.moveLoginActivity();
            } else {
                // ErrorMsg must be present too, or getString throws JSONException and only the log
                // records it.
                TextCheckUtils.showToastShort (activity, activity, response.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            // Only the no-connection case is reported, tagged with the work-detail request
            // constant.
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DETAIL);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
