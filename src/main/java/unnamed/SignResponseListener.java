package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the signing request: ErrorCode 0 closes the viewer so the contract list
 * reloads, 1 logs out, any other code shows ErrorMsg.
 */
public final class SignResponseListener implements Request.VolleyCallback {
    public final ContractViewAddViewerActivity target;

    public SignResponseListener(ContractViewAddViewerActivity target) {
        this.target = target;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(target, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_SIGN_CHECK);
        } else {
            Toast.makeText(target, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                target.hideSignViews();
                target.finish();
            } else if (errorCode == 1) {
                ContractViewAddViewerActivity.forceLogout(target);
            } else {
                target.hideSignViews();
                TextCheckUtils.showErrorDialog("ContractViewAddViewerActivity", target, object.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
