package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the token log-in of the log-in screen: success stores the user and loads the
 * tracking devices; an invalid token clears the stored log-in; other codes show the log-in error.
 */
public final class LoginResponseCallback implements Request.VolleyCallback {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == LoginActivity.DEFAULT_CODE) {
                LoginActivity.handleLoginResponse(activity, json);
            } else if (errorCode == 1) {
                activity.invalidTokenRefreshLogin();
            } else {
                activity.showLoginError(errorCode, json.optString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_LOGIN_URL_TYPE_T);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
