/*
 * Handles the server reply to a work-modification request from ModifyWorkManagerDialogActivity.
 * onError shows a toast and, when there is no connection, also reports APP_REQUEST_WORK_DIARY.
 * onSuccess branches on the JSON ErrorCode: 0 confirms and closes the dialog, 1 clears the stored
 * login and sends the user to log in again, and any other code shows the server's ErrorMsg.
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

public final class ModifyWorkManagerCallback implements Request.VolleyCallback {
    public final ModifyWorkManagerDialogActivity activity;

    public ModifyWorkManagerCallback(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        ModifyWorkManagerDialogActivity activity = this.activity;

        if (error instanceof NoConnectionError) {
            Toast.makeText(activity,
                    "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.",
                    Toast.LENGTH_SHORT).show();
            int constant = ModifyWorkManagerDialogActivity.DEFAULT_INT;
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DIARY);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String result) {
        JSONObject json;
        int errorCode;
        try {
            // A body that is not JSON or has no ErrorCode is only logged and leaves the dialog
            // open.
            json = new JSONObject(result);
            errorCode = json.getInt("ErrorCode");
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }

        ModifyWorkManagerDialogActivity activity = this.activity;

        try {
            if (errorCode == 0) {
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(),
                        "근무 수정이 정상적으로 되었습니다.");
                // finish is reached only on ErrorCode 0, after the success toast is shown.
                activity.finish();
                return;
            }

            if (json.getInt("ErrorCode") == 1) {
                // Preferences and the session store are cleared and the token set to an empty
                // string before the relogin toast, and the login screen opens only after all of
                // these.
                PreferenceUtils.clear(activity);
                activity.sessionStore.clearSession();
                PreferenceUtils.setUserToken("");
                TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
                activity.moveLoginActivity();
                return;
            }

            // A missing ErrorMsg throws JSONException, which is logged, and then no toast appears.
            String errorMsg = json.getString("ErrorMsg");
            TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), errorMsg);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
