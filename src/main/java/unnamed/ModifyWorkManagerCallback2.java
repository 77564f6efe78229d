/*
 * Handles the server reply to the add-work request made from ModifyWorkManagerDialogActivity. The
 * ErrorCode in the JSON body decides the outcome: 0 shows a success toast and closes the activity,
 * 1 clears the stored session and token and sends the user to login, and any other code shows the
 * server's ErrorMsg. Network failures show a toast instead.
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

public final class ModifyWorkManagerCallback2 implements Request.VolleyCallback {
    public final ModifyWorkManagerDialogActivity activity;

    public ModifyWorkManagerCallback2(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String str) {
        JSONObject json;
        try {
            // A body that does not parse is only logged; the user sees no message and the activity
            // stays open.
            json = new JSONObject(str);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }
        try {
            ModifyWorkManagerDialogActivity activity = this.activity;
            if (json.getInt("ErrorCode") == 0) {
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), "근무 추가가 정상적으로 되었습니다.");
                activity.finish();
            } else if (json.getInt("ErrorCode") == 1) {
                // The session and token are cleared before the toast and the move to login.
                activity.sessionStore.clearSession();
                PreferenceUtils.setUserToken("");
                TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
                activity.moveLoginActivity();
            } else {
                // A missing ErrorMsg throws JSONException, which is logged, and no toast is shown.
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), json.getString("ErrorMsg"));
            }
        } catch (JSONException e2) {
            ErrorLogger.log(e2);
        }
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError volleyError) {
        // A lost connection shows a fixed retry message and reports the add-work-diary endpoint.
        // Other errors show their toString.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_ADD_WORK_DIARY);
            return;
        }
        Toast.makeText(this.activity, volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
}
