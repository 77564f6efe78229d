/*
 * Handles the reply to a network request made from the login screen. A connection failure shows a
 * fixed notice and reports the app-init URL, while other errors show the error's own text. A
 * successful body is parsed as JSON. A nonzero ErrorCode opens an error dialog. Otherwise the
 * first Data record decides whether to close the app, offer an update, or log in again with a
 * stored token.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginVolleyCallback implements Request.VolleyCallback {
    /**
     * Screen that supplies the Toast context, the dialogs and the follow-up actions.
     */
    public final LoginActivity activity;

    public LoginVolleyCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            int i = LoginActivity.DEFAULT_CODE;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.report(ServerParams.APP_INIT_URL);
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
            // A body that is not JSON is logged and otherwise ignored, so the user sees nothing.
            return;
        }
        LoginActivity loginActivity = this.activity;
        try {
            if (jSONObject.getInt("ErrorCode") != 0) {
                String errorMsg = jSONObject.getString("ErrorMsg");
                int i2 = LoginActivity.DEFAULT_CODE;
                TextCheckUtils.showErrorDialog("LoginActivity", loginActivity, errorMsg);
                return;
            }
            // Only the first element of Data is read; an empty array throws JSONException, which
            // the catch below logs.
            JSONObject jSONObject2 = jSONObject.getJSONArray("Data").getJSONObject(0);
            boolean z = jSONObject2.getBoolean("OnService");
            String string = jSONObject2.getString("Version");
            boolean z2 = jSONObject2.getBoolean("NeedUpdate");
            // getString throws JSONException when Alarm is absent, so a reply lacking it ends
            // processing before any branch runs.
            jSONObject2.getString("Alarm");
            // Order of checks: a service that is off closes the whole task stack first, the
            // version check comes next, and login is attempted only when no update applies and a
            // stored token is non-empty.
            if (!z) {
                loginActivity.finish();
                loginActivity.finishAffinity();
            } else if (CommonUtil.isCheckUpdate(string)) {
                // NeedUpdate chooses the forced dialog over the optional one.
                if (z2) {
                    loginActivity.showForceUpdateDialog();
                } else {
                    loginActivity.showUpdateDialog();
                }
            } else {
                if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                    LoginActivity.attemptLogin(loginActivity);
                }
            }
        } catch (JSONException e2) {
            ErrorLogger.log(e2);
        }
    }
}
