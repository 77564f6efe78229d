package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a log upload: nothing waits for it, so a refusal or failure is only written to the
 * local log.
 */
public final class SendLogCallback implements Request.VolleyCallback {
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("ErrorCode") != 0) {
                CommonUtil.logError("SendLog", json.optString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        CommonUtil.logError("SendLog", String.valueOf(error));
    }
}
