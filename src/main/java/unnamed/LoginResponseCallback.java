package unnamed;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONObject;

/**
 * Reply to the token log-in of the log-in screen: success stores the user and loads the
 * tracking devices; an invalid token clears the stored log-in; other codes show the log-in error.
 */
public class LoginResponseCallback extends ScreenReplyCallback<LoginActivity> {

    public LoginResponseCallback(LoginActivity activity) {
        this(activity, ServerParams.APP_LOGIN_URL_TYPE_T);
    }

    protected LoginResponseCallback(LoginActivity activity, String endpoint) {
        super(activity, endpoint);
    }

    @Override
    protected void onData(JSONObject json) {
        LoginActivity.handleLoginResponse(activity, json);
    }

    @Override
    protected void onRefused(int errorCode, JSONObject json) {
        if (errorCode == 1) {
            logout();
        } else {
            activity.showLoginError(errorCode, json.optString("ErrorMsg"));
        }
    }

    @Override
    protected void logout() {
        activity.invalidTokenRefreshLogin();
    }
}
