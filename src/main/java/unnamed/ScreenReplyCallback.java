package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen's reply handling for one endpoint: ErrorCode 0 hands the reply on, 1 (invalid session)
 * logs out, any other code shows ErrorMsg in the screen's error dialog; an unreachable server is
 * told and reported with the endpoint, any other failure shows its text.
 */
public abstract class ScreenReplyCallback<A extends Activity> implements Request.VolleyCallback {
    public final A activity;
    public final String endpoint;

    protected ScreenReplyCallback(A activity, String endpoint) {
        this.activity = activity;
        this.endpoint = endpoint;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == 0) {
                onData(json);
            } else {
                onRefused(errorCode, json);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /** The reply of ErrorCode 0. */
    protected abstract void onData(JSONObject json) throws JSONException;

    /** The forced log-out of the screen. */
    protected abstract void logout();

    protected void onRefused(int errorCode, JSONObject json) throws JSONException {
        if (errorCode == 1) {
            logout();
        } else {
            TextCheckUtils.showErrorDialog(activity.getClass().getSimpleName(), activity, json.getString("ErrorMsg"));
        }
    }

    /** Shows why the request failed. */
    protected void showFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            showFailure("서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.");
            ErrorReporter.report(endpoint);
            return;
        }
        showFailure(error.toString());
    }
}
