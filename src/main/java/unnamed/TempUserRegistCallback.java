package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the registration of a temporary user: the server's ResultCode tells whether the
 * account was made; its ResultMessage is shown either way, and on success the screen closes.
 */
public final class TempUserRegistCallback implements Request.VolleyCallback {
    public final TempUserRegistActivity activity;

    public TempUserRegistCallback(TempUserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        TempUserRegistActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == 0) {
                JSONObject data = json.getJSONArray("Data").getJSONObject(0);
                String message = data.getString("ResultMessage");
                if (data.getInt("ResultCode") != 0) {
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
                    return;
                }
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (errorCode == 1) {
                TempUserRegistActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("TempUserRegistActivity", activity, json.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_TEMP_USER_REGIST);
            return;
        }
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
