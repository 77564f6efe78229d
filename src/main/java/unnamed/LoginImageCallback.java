/*
 * Handles the login screen's reply to the logo image request. On success it stores the returned
 * image data in the application object and calls LoginActivity.loadLogo.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginImageCallback implements Request.VolleyCallback {

    public final LoginActivity loginActivity;

    public LoginImageCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onError(VolleyError requestError) {
        // Only NoConnectionError errors are reported, with APP_GET_COMPANY_LOGO_IMAGE; any other error is dropped
        // without a message.
        if (requestError instanceof NoConnectionError) {
            ErrorReporter.e(ServerParams.APP_GET_COMPANY_LOGO_IMAGE);
        }
    }

    @Override
    public final void onSuccess(String result) {
        String response = result;
        LoginActivity activity = this.loginActivity;
        try {
            JSONObject jsonResult = new JSONObject(response);
            int errorCode = jsonResult.getInt("ErrorCode");
            if (errorCode == 0) {
                JSONArray rows = jsonResult.getJSONArray("Data");
                String imageData = rows.getJSONObject(0).getString("ImageData");
                BaseApplication baseApplication = (BaseApplication) activity.getApplication();
                baseApplication.sessionKey = imageData;
                LoginActivity.loadLogo(activity);
            } else if (jsonResult.getInt("ErrorCode") != 1) {
                String errorMsg = jsonResult.getString("ErrorMsg");
            }
        } catch (JSONException e) {
            // Malformed JSON, a missing key or an empty Data array throws JSONException. It is
            // logged through ErrorLogger.e and the activity is left unchanged.
            ErrorLogger.e(e);
        }
    }

}
