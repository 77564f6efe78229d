/*
 * Handles the server reply to an authentication-number request for TempUserRegistActivity. A zero
 * ErrorCode starts the countdown from the first Data entry. Depending on SendAuthMessage, it then
 * either opens the code field and hides the keyboard, or locks the field and shows the server's
 * message. A nonzero ErrorCode or a network failure shows an error dialog.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendAuthCallback implements Request.VolleyCallback {
    public final TempUserRegistActivity activity;

    public SendAuthCallback(TempUserRegistActivity activity) {
        this.activity = activity;
    }

    /**
     * 성공
     * @param result 결과
     */
    @Override
    public final void onSuccess(final String result) {
        try {
            // A missing or mistyped key throws JSONException; processing stops at that key and the
            // exception is only logged.
            JSONObject object = new JSONObject(result);
            int errorCode = object.getInt("ErrorCode");
            // 정상
            if(errorCode == 0){
                // Only the first element of Data is read; an empty array throws JSONException.
                JSONObject dataObject = object.getJSONArray("Data").getJSONObject(0);
                int expiredSecond = dataObject.getInt("ExpireSecond");
                boolean sendAuthMessage = dataObject.getBoolean("SendAuthMessage");

                // The timer string is a leading 0, then whole minutes, then 00: ExpireSecond 180
                // gives 0300, and 90 gives 0100 because the leftover seconds are dropped.
                activity.startTimer("0" + Integer.toString(expiredSecond / 60) + "00");
                if (sendAuthMessage) {
                    activity.binding.authNumberInput.setEnabled(true);
                    activity.binding.authNumberInput.setHint("인증 번호");
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.send_auth_num));

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = activity.getCurrentFocus();
                    if (view == null) {
                        // If no view currently has focus, create a new one, just so we can grab a window token from it
                        view = new View(activity.getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // helper is built from the phone and name fields as they stand at this moment,
                    // with an empty second argument.
                    activity.helper = new ProgressDialogHelper(activity.binding.phoneInput.getText().toString(), "", activity.binding.nameInput.getText().toString());
                } else {
                    // sms 발송 실패시 수동 입력 못하게 처리
                    activity.binding.authNumberInput.setEnabled(false);
                    activity.binding.authNumberInput.setHint("인증 요청 후 입력해주세요");
                    // ResultMessage is read only on this branch, so a reply whose message was sent
                    // need not carry it.
                    String resultMessage = dataObject.getString("ResultMessage");
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), resultMessage);

                }
            } else {
                String errorMessage = object.getString("ErrorMsg");
                TextCheckUtils.showErrorDialog("TempUserRegistActivity", activity, errorMessage);
            }

        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * 실패
     * @param error 에러
     */
    @Override
    public final void onError(VolleyError error) {
        // NoConnectionError gets a fixed message and is reported under the APP_SEND_AUTH key;
        // every other VolleyError shows its toString text.
        if(error instanceof NoConnectionError) {
            TextCheckUtils.showErrorDialog(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.");
            ErrorReporter.e(ServerParams.APP_SEND_AUTH);
        } else {
            TextCheckUtils.showErrorDialog(activity, error.toString());
        }
    }
}
