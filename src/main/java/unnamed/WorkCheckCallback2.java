/*
 * Holds the checked point's uuid and type from the request so the reply can name them. onError
 * toasts a lost-connection message and reports the work-check endpoint, or toasts the error text;
 * onSuccess branches on ErrorCode.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a round check sent from WorkAroundCheckDialogActivity: an accepted check shows the
 * done panel for the checked point.
 */
public final class WorkCheckCallback2 implements Request.VolleyCallback {
    public final WorkAroundCheckDialogActivity activity;
    public final String uuid;
    public final String type;

    public WorkCheckCallback2(WorkAroundCheckDialogActivity activity, String uuid, String type) {
        this.activity = activity;
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public final void onError(VolleyError requestError) {
        if (requestError instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
            return;
        }
        Toast.makeText(activity, requestError.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("ErrorCode");
            if (errorCode == 0) {
                // Only the first Data element is read; an empty or missing array throws
                // JSONException and ends in the log.
                JSONObject data = jsonObject.getJSONArray("Data").getJSONObject(0);
                boolean resultAtt = data.getBoolean("ResultAtt");
                // ResultWork must be present, since getBoolean throws when it is absent, though
                // its value is not used.
                data.getBoolean("ResultWork");
                int recordIdx = data.getInt("RecordIdx");
                // With ResultAtt false nothing is shown; true opens the done panel with the record
                // index and the device's current time.
                if (resultAtt) {
                    activity.showCompleted(uuid, type, recordIdx, DateUtil.getNowDateTime());
                }
            } else if (errorCode == 1) {
                // Code 1 forces a logout through the activity's static helper.
                WorkAroundCheckDialogActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("WorkAroundCheckDialogActivity", activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // Parsing failures, including a non-zero code without ErrorMsg, are only logged.
            ErrorLogger.log(e);
        }
    }
}
