/*
 * Handles the reply to the contract list request of DeviceDialogActivity. A JSON body with
 * ErrorCode 0 is passed whole to onContractListLoaded, 1 calls logout, and any other code shows
 * ErrorMsg as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the device dialog's contract list: fills the contract spinner; error code 1 logs out.
 */
public final class ContractCallback implements Request.VolleyCallback {
    public final DeviceDialogActivity activity;

    public ContractCallback(DeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only a NoConnectionError is also reported under the APP_CONTRACT_LIST key; any other
        // error just shows its toString.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_LIST);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject response = new JSONObject(result);
            // ErrorCode is read once; a missing or non-numeric value throws JSONException and is
            // only logged.
            int errorCode = response.getInt("ErrorCode");
            if (errorCode == 0) {
                DeviceDialogActivity.onContractListLoaded(activity, response);
            } else if (errorCode == 1) {
                DeviceDialogActivity.logout(activity);
            } else {
                TextCheckUtils.showToastShort(activity, activity, response.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // An unparsable reply touches no view, so the spinner stays as it was.
            ErrorLogger.log(e);
        }
    }
}
