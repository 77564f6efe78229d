package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the auth-code request of the phone change dialog: keeps the code the server sent
 * (lastAuthTime, compared when the change is submitted) and starts the countdown.
 */
public final class PhoneChangeCallback2 implements Request.VolleyCallback {
    public final ChangePhoneNumberDialogActivity activity;

    public PhoneChangeCallback2(ChangePhoneNumberDialogActivity activity) {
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
                int expireSecond = data.getInt("ExpireSecond");
                if (data.getBoolean("SendAuthMessage")) {
                    activity.lastAuthTime = data.getString("AuthMessage");
                    activity.startAuthTimer("0" + Integer.toString(expireSecond / 60) + "00");
                    activity.authNumInput.setEnabled(true);
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.send_auth_num));
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = activity.getCurrentFocus();
                    if (view == null) {
                        view = new View(activity.getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), data.getString("ResultMessage"));
                }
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
            ErrorReporter.report(ServerParams.APP_SEND_AUTH);
            return;
        }
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
