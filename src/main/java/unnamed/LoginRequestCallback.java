package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the token log-in of the start screen: the user data is stored and the next screen
 * opened (with the page and date to show), an invalid session logs out, other codes show
 * ErrorMsg.
 */
public final class LoginRequestCallback implements Request.VolleyCallback {
    public final NewSplashActivity activity;
    public final String movePage;
    public final String moveDate;

    public LoginRequestCallback(NewSplashActivity activity, String movePage, String moveDate) {
        this.activity = activity;
        this.movePage = movePage;
        this.moveDate = moveDate;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == NewSplashActivity.defaultCode) {
                NewSplashActivity.handleLoginData(activity, json, movePage, moveDate);
            } else if (errorCode == 1) {
                NewSplashActivity.logout(activity);
            } else {
                TextCheckUtils.showErrorDialog("NewSplashActivity", activity, json.getString("ErrorMsg"));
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
        activity.finish();
    }
}
