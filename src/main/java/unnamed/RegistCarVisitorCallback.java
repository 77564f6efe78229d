/*
 * Reads ErrorCode from the JSON reply to a visitor-car request for RegistCarForVisitorActivity.
 * Code 0 passes the stored message to requestCarList, code 1 logs out, and any other code shows
 * ErrorMsg in a dialog; network failures and unparsable replies end in a short toast.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to the edit of a visitor's car (RegistCarAddCallback: to its registration): on success the car list is
 * synced again, message is shown and the screen closes; an expired token logs out; other errors show the
 * server's message.
 */
public class RegistCarVisitorCallback implements Request.VolleyCallback {

    public final RegistCarForVisitorActivity activity;
    public final String message;

    /**
     * The one-argument form uses a fixed Korean message saying the change was saved.
     */
    public RegistCarVisitorCallback(RegistCarForVisitorActivity registCarForVisitorActivity) {
        this(registCarForVisitorActivity, "수정되었습니다.");
    }

    public RegistCarVisitorCallback(RegistCarForVisitorActivity registCarForVisitorActivity, String message) {
        this.activity = registCarForVisitorActivity;
        this.message = message;
    }

    @Override
    public final void onError(VolleyError error) {
        RegistCarForVisitorActivity activity = this.activity;
        activity.hideProgress();
        // Only a missing connection is reported through ErrorReporter, tagged with the car-list
        // request parameter; any other error shows its toString in the toast.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.reportFailure(ServerParams.APP_APT_CAR_LIST_REQUEST);
        } else {
            Toast.makeText(activity, error.toString(), 0).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        RegistCarForVisitorActivity activity = this.activity;
        try {
            JSONObject res = new JSONObject(response);
            if (res.getInt("ErrorCode") == 0) {
                // Unlike the other paths, this one does not call hideProgress; requestCarList
                // receives the message instead.
                activity.requestCarList(message);
            } else if (res.getInt("ErrorCode") == 1) {
                activity.hideProgress();
                RegistCarForVisitorActivity.logout(activity);
            } else {
                activity.hideProgress();
                String errMsg = res.getString("ErrorMsg");
                TextCheckUtils.showErrorDialog(activity.logTag, activity, errMsg);
            }
        } catch (JSONException e) {
            activity.hideProgress();
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorLogger.logException(e);
        }
    }
}
