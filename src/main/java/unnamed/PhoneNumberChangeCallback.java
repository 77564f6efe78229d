/*
 * Handles the server's reply to a request for a phone number authentication message, updating
 * ChangePhonenumberActivity's fields and views directly. A successful reply either starts the auth
 * countdown and enables code entry, or disables entry and shows the server's result message. Error
 * code 1 logs the user out, and any other code shows an error dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberChangeCallback implements Request.VolleyCallback {
    public final ChangePhonenumberActivity activity;
    public PhoneNumberChangeCallback(ChangePhonenumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // NoConnectionError errors show a fixed message asking the user to retry later and are reported. Other
        // errors show the error's text.
        if (error instanceof NoConnectionError) {
            ChangePhonenumberActivity a = activity;
            Toast.makeText(a, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            int STATE_IDLE = ChangePhonenumberActivity.STATE_IDLE;
            // After the toast, the failure is reported under the send-auth server parameter.
            ErrorReporter.report(ServerParams.APP_SEND_AUTH);
            return;
        }

        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        JSONObject jsonObject;
        int errorCode;
        try {
            jsonObject = new JSONObject(result);
            // An unparseable body or a missing ErrorCode is only logged, and the UI is left as it
            // was.
            errorCode = jsonObject.getInt("ErrorCode");
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }

        ChangePhonenumberActivity a = activity;
        try {
            if (errorCode == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                // Only the first element of the Data array is read.
                JSONObject dataObject = jsonArray.getJSONObject(0);
                int expireSecond = dataObject.getInt("ExpireSecond");
                boolean sendAuthMsg = dataObject.getBoolean("SendAuthMessage");
                if (sendAuthMsg) {
                    a.phoneNumber = dataObject.getString("AuthMessage");
                    // The timer string is the whole minutes framed by 0 and 00. ExpireSecond 180
                    // gives 3 minutes and "0300", and leftover seconds are dropped, so 150 gives
                    // "0200".
                    String expireTime = "0" + Integer.toString(expireSecond / 60) + "00";
                    a.startTimer(expireTime);
                    a.binding.authNumberInput.setEnabled(true);
                    a.binding.authNumberInput.setHint("인증 번호");
                    TextCheckUtils.showToastShort(a, a.getApplicationContext(), a.getApplicationContext().getResources().getString(R.string.send_auth_num));
                    InputMethodManager imm = (InputMethodManager) a.getSystemService("input_method");
                    View v = a.getCurrentFocus();
                    // With no focused view, a new unattached View is used so that
                    // hideSoftInputFromWindow is still called.
                    if (v == null) {
                        v = new View(a.getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Keeps the three phone number fields exactly as they were when the message
                    // was sent.
                    a.progressDialog = new ProgressDialogHelper(a.binding.phoneFirstInput.getText().toString(), a.binding.phoneSecondInput.getText().toString(), a.binding.phoneThirdInput.getText().toString());
                    return;
                }

                a.binding.authNumberInput.setEnabled(false);
                a.binding.authNumberInput.setHint("인증 요청 후 입력해주세요");
                String resultString = dataObject.getString("ResultMessage");
                TextCheckUtils.showToastShort(a, a.getApplicationContext(), resultString);
                return;
            }

            // Only ErrorCode 1 leads to logout, and every other nonzero code reaches the error
            // dialog.
            if (jsonObject.getInt("ErrorCode") == 1) {
                ChangePhonenumberActivity.logout(a);
                return;
            }

            String errorMsg = jsonObject.getString("ErrorMsg");
            int STATE_IDLE = ChangePhonenumberActivity.STATE_IDLE;
            TextCheckUtils.showErrorDialog("ChangePhonenumberActivity", a, errorMsg);
        } catch (JSONException e) {
            // A key missing inside any branch is logged here, and any UI changes made before the
            // failing read stay in place.
            ErrorLogger.log(e);
        }
    }
}
