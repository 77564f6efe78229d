package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ResetPasswordActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the auth-code request of the password reset screen: keeps the code the server sent
 * (savedText, compared as the user types it), snapshots the name and phone it was sent for and
 * starts the countdown.
 */
public final class ResetPasswordAuthCallback implements Request.VolleyCallback {
    public final ResetPasswordActivity activity;

    public ResetPasswordAuthCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResetPasswordActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == 0) {
                JSONObject data = json.getJSONArray("Data").getJSONObject(0);
                int expireSecond = data.getInt("ExpireSecond");
                if (data.getBoolean("SendAuthMessage")) {
                    activity.savedText = data.getString("AuthMessage");
                    activity.startCountdown("0" + Integer.toString(expireSecond / 60) + "00");
                    activity.authNumEdit.setEnabled(true);
                    activity.authNumEdit.setHint("인증 번호");
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.send_auth_num));
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = activity.getCurrentFocus();
                    if (view == null) {
                        view = new View(activity.getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    activity.helper = new ProgressDialogHelper(activity.phoneNumberEdit.getText().toString(), "", activity.nameEdit.getText().toString());
                } else {
                    activity.authNumEdit.setEnabled(false);
                    activity.authNumEdit.setHint("인증 요청 후 입력해주세요");
                    TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), data.getString("ResultMessage"));
                }
            } else if (errorCode == 1) {
                ResetPasswordActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("ResetPasswordActivity", activity, json.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            TextCheckUtils.showErrorDialog(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.");
            ErrorReporter.report(ServerParams.APP_SEND_AUTH);
            return;
        }
        TextCheckUtils.showErrorDialog(activity, error.toString());
    }
}
