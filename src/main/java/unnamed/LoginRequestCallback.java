package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONObject;

/**
 * Reply to the token log-in of the start screen: the user data is stored and the next screen
 * opened (with the page and date to show), an invalid session logs out, other codes show
 * ErrorMsg; a failed request closes the start screen.
 */
public final class LoginRequestCallback extends ScreenReplyCallback<NewSplashActivity> {
    public final String movePage;
    public final String moveDate;

    public LoginRequestCallback(NewSplashActivity activity, String movePage, String moveDate) {
        super(activity, ServerParams.APP_LOGIN_URL_TYPE_T);
        this.movePage = movePage;
        this.moveDate = moveDate;
    }

    @Override
    protected void onData(JSONObject json) {
        NewSplashActivity.handleLoginData(activity, json, movePage, moveDate);
    }

    @Override
    protected void logout() {
        NewSplashActivity.logout(activity);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.finish();
    }
}
