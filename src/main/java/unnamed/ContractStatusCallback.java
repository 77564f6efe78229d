/*
 * Handles the server reply to a contract-status request made from a ContractStatusDialogActivity.
 * Network failures become toasts, and a successful body is parsed as JSON and routed by its
 * ErrorCode: 0 hands the whole object to the activity, 1 logs out, and any other code shows the
 * ErrorMsg text in an error dialog. JSON parse failures are only logged, so the user sees nothing
 * in that case.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.ContractStatusDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContractStatusCallback implements Request.VolleyCallback {
    public final ContractStatusDialogActivity activity;

    public ContractStatusCallback(ContractStatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only a NoConnectionError gets the fixed retry message and a report tagged with the
        // contract-status endpoint constant; any other VolleyError is toasted using its own
        // toString text.
        boolean noConnection = error instanceof NoConnectionError;
        ContractStatusDialogActivity activity = this.activity;
        if (!noConnection) {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        int i = ContractStatusDialogActivity.initialMode;
        ErrorReporter.report(ServerParams.APP_CONTRACT_STATUS_INFO);
    }

    @Override
    public final void onSuccess(String response) {
        ContractStatusDialogActivity activity = this.activity;

        try {
            JSONObject jSONObject = new JSONObject(response);
            // getInt throws JSONException if ErrorCode is missing or not numeric, which skips
            // every branch and lands in the outer catch.
            int i = jSONObject.getInt("ErrorCode");
            try {
                if (i == 0) {
                    int i2 = ContractStatusDialogActivity.initialMode;
                    activity.responseContractInfo(jSONObject);
                } else if (jSONObject.getInt("ErrorCode") == 1) {
                    ContractStatusDialogActivity.logout(activity);
                } else {
                    // If ErrorMsg is missing, getString throws, the inner catch logs it, and no
                    // dialog is shown.
                    String string = jSONObject.getString("ErrorMsg");
                    int i3 = ContractStatusDialogActivity.initialMode;
                    TextCheckUtils.showErrorDialog("ContractStatusDialogActivity", activity, string);
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
