/*
 * Handles the server reply for RecordFragment's user record request. It builds the record table on
 * success, refreshes login on ErrorCode 1, and otherwise shows the server's message as a toast.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.RecordFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordFragmentCallback implements Request.VolleyCallback {

    public final RecordFragment fragment;

    public RecordFragmentCallback(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public final void onError(VolleyError requestError) {
        // A NoConnectionError error shows a fixed retry message and is reported with APP_USER_RECORD_INFO. Any
        // other error shows its toString text.
        if (requestError instanceof NoConnectionError) {
            // Duration 0 is Toast.LENGTH_SHORT. The same fixed text is shown by
            // RegisterDeviceCallback2 on a connection error.
            Toast.makeText(this.fragment.getContext(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.e(ServerParams.APP_USER_RECORD_INFO);
            return;
        }
        Toast.makeText(this.fragment.getContext(), requestError.toString(), 0).show();
    }

    @Override
    public final void onSuccess(String result) {
        String response = result;
        RecordFragment recordFragment = this.fragment;
        try {
            JSONObject jsonObjectResult = new JSONObject(response);
            if (jsonObjectResult.getInt("ErrorCode") == 0) {
                RecordFragment.buildRecordTable(recordFragment, jsonObjectResult);
            } else if (jsonObjectResult.getInt("ErrorCode") == 1) {
                recordFragment.activity.invalidTokenRefreshLogin();
            } else {
                String errMsg = jsonObjectResult.getString("ErrorMsg");
                TextCheckUtils.showToastShort(recordFragment.getActivity(), recordFragment.getContext(), errMsg);
            }
        } catch (JSONException e) {
            // Unparseable text or a missing ErrorCode or ErrorMsg throws JSONException. It is only
            // logged through ErrorLogger.e, so the user sees no message.
            ErrorLogger.e(e);
        }
    }
}
