/*
 * Handles the server's reply to a request to modify or delete a work record made from the
 * RequestModifyWorkDialogActivity. The boolean chosen at construction picks which success message
 * is shown. Connection errors and error codes in the reply each lead to a different user-facing
 * outcome.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.content.Intent;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkDiaryRequestCallback implements Request.VolleyCallback {
    public final RequestModifyWorkDialogActivity activity;
    public final boolean isDeleteRequest;

    public WorkDiaryRequestCallback(RequestModifyWorkDialogActivity requestModifyWorkDialogActivity, boolean z) {
        this.activity = requestModifyWorkDialogActivity;
        this.isDeleteRequest = z;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError requestError) {
        // Only a NoConnectionError shows the Korean retry-later message and reports the work diary
        // request; any other error shows its own text.
        boolean z = requestError instanceof NoConnectionError;
        RequestModifyWorkDialogActivity requestModifyWorkDialogActivity = this.activity;
        if (z) {
            Toast.makeText(requestModifyWorkDialogActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DIARY);
            return;
        }
        Toast.makeText(requestModifyWorkDialogActivity, requestError.toString(), 0).show();
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String str) {
        int i;
        JSONObject jSONObject;
        try {
            // If the reply is not valid JSON or has no ErrorCode, the exception is logged and the
            // method returns without showing the user anything.
            JSONObject jSONObject2 = new JSONObject(str);
            i = jSONObject2.getInt("ErrorCode");
            jSONObject = jSONObject2;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }
        RequestModifyWorkDialogActivity requestModifyWorkDialogActivity = this.activity;
        try {
            // ErrorCode 0 means success. The success message depends on isDeleteRequest, and the
            // dialog closes afterwards.
            if (i == 0) {
                if (this.isDeleteRequest) {
                    TextCheckUtils.showToastShort(requestModifyWorkDialogActivity, requestModifyWorkDialogActivity.getApplicationContext(), "근무 삭제 요청이 정상적으로 되었습니다.");
                } else {
                    TextCheckUtils.showToastShort(requestModifyWorkDialogActivity, requestModifyWorkDialogActivity.getApplicationContext(), "근무 수정 요청이 정상적으로 되었습니다.");
                }
                requestModifyWorkDialogActivity.finish();
            } else if (jSONObject.getInt("ErrorCode") == 1) {
                requestModifyWorkDialogActivity.session.clearSession();
                PreferenceUtils.setUserToken("");
                TextCheckUtils.showToastShort(requestModifyWorkDialogActivity, requestModifyWorkDialogActivity, "다시 로그인 해 주세요.");
                Intent intent = new Intent(requestModifyWorkDialogActivity, LoginActivity.class);
                requestModifyWorkDialogActivity.startActivity(intent);
                requestModifyWorkDialogActivity.finish();
            } else {
                // Any other code, such as 2, shows the reply's ErrorMsg in an error dialog; if
                // ErrorMsg is missing, the exception is only logged.
                String errorMsg = jSONObject.getString("ErrorMsg");
                TextCheckUtils.showErrorDialog("RequestModifyWorkDialogActivity", requestModifyWorkDialogActivity, errorMsg);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
