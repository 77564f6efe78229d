/*
 * Handles the settings request result for a SettingFragment. onSuccess parses the JSON and
 * branches on ErrorCode. Code 0 passes the first Data element to SettingFragment.applyData if the
 * fragment is still attached, code 1 calls invalidTokenRefreshLogin, and any other code shows
 * ErrorMsg in a dialog. JSON errors go to ErrorLogger. onError shows a fixed connection toast and
 * reports ServerParams.APP_USET_INFO for NoConnectionError, and passes any other error to
 * ErrorToaster.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingErrorCallback implements Request.VolleyCallback {

    public final SettingFragment fragment;

    public SettingErrorCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {

        try {
            JSONObject j = new JSONObject(result);
            int errorCode = j.getInt("ErrorCode");
            if(errorCode == 0) {
                // Data is applied only while the fragment is added and has an activity, so a
                // response that arrives after it is detached is ignored.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    JSONArray dataArray = j.getJSONArray("Data");
                    // Only the first element is used. An empty Data array throws JSONException,
                    // which the catch below logs.
                    JSONObject dataObj = dataArray.getJSONObject(0);
                    SettingFragment.applyData(fragment, dataObj);
                }
            }
            else{
                if(j.getInt("ErrorCode") == 1){
                    fragment.activity.invalidTokenRefreshLogin();
                }
                else {
                    String errorMessage = j.getString("ErrorMsg");
                    TextCheckUtils.showErrorDialog(
                            "SettingFragment",
                            fragment.activity,
                            errorMessage
                    );
                }
            }
        }catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onError(VolleyError requestError) {

        // NoConnectionError gets its own toast and report. Every other Volley error is shown
        // through ErrorToaster.
        if (requestError instanceof NoConnectionError) {
            Toast.makeText(fragment.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.",
                    Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_USET_INFO);

        }else{
            ErrorToaster.show(requestError, fragment.activity, Toast.LENGTH_SHORT);
        }
    }
}
