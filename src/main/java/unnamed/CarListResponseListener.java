/*
 * Handles the server's JSON reply to deleting a visitor's car on RegistCarForVisitorActivity,
 * choosing by ErrorCode between reloading the list, logging out and showing ErrorMsg. Every
 * failing path hides the progress indicator here; code 0 leaves it to requestCarList.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to the deletion of a visitor's car: on success the car list is synced again and the
 * screen closes; an expired token logs out; other errors show the server's message.
 */
public final class CarListResponseListener implements Request.VolleyCallback {
    public final RegistCarForVisitorActivity activity;

    public CarListResponseListener(RegistCarForVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Progress is hidden first so the screen is usable again whatever the failure; a
        // NoConnectionError gets a fixed message, any other error its own toString.
        activity.hideProgress();
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            // ErrorCode is read again in each branch; a missing key throws JSONException and ends
            // in the catch below.
            if (res.getInt("ErrorCode") == 0) {
                activity.requestCarList("삭제되었습니다.");
            } else if (res.getInt("ErrorCode") == 1) {
                activity.hideProgress();
                RegistCarForVisitorActivity.logout(activity);
            } else {
                activity.hideProgress();
                TextCheckUtils.showErrorDialog(activity.logTag, activity, res.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            activity.hideProgress();
            // A reply that is not valid JSON only hides progress and is logged; the user sees no
            // message.
            ErrorLogger.logException(e);
        }
    }
}
