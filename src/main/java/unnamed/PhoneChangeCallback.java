package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the phone number change of the signed-in user: the server's ResultCode tells whether
 * the number was changed; on success the new number is kept in the session and the stored
 * profile, the ResultMessage is shown and the dialog closes.
 */
public final class PhoneChangeCallback implements Request.VolleyCallback {
    public final ChangePhoneNumberDialogActivity activity;

    public PhoneChangeCallback(ChangePhoneNumberDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ChangePhoneNumberDialogActivity activity = this.activity;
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
                String newNumber = "010" + activity.phoneNumberInput.getText().toString().trim();
                activity.userInfo.phoneNumber = newNumber;
                PreferenceUtils.setPhoneNumber(newNumber);
                TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (errorCode == 1) {
                ChangePhoneNumberDialogActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("ChangePhoneNumberDialogActivity", activity, json.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CHANGE_PHONENUMBER);
            return;
        }
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
