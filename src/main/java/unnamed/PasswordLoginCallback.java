package unnamed;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONObject;

/**
 * Reply to the id/password log-in: as the token log-in, but every refusal (there is no session
 * yet) shows the log-in error with its code.
 */
public final class PasswordLoginCallback extends LoginResponseCallback {

    public PasswordLoginCallback(LoginActivity activity) {
        super(activity, ServerParams.APP_LOGIN_URL_TYPE_B);
    }

    @Override
    protected void onRefused(int errorCode, JSONObject json) {
        activity.showLoginError(errorCode, json.optString("ErrorMsg"));
    }
}
