package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the location check of the registration screen: the complex found at the user's
 * position becomes the chosen complex.
 */
public final class LocationResultCallback implements Request.VolleyCallback {
    public final TempUserRegistActivity activity;

    public LocationResultCallback(TempUserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        TempUserRegistActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.getInt("ErrorCode");
            if (errorCode == 0) {
                JSONArray data = json.getJSONArray("Data");
                if (data.length() == 0) {
                    TextCheckUtils.showToastShort(activity, activity, "단지 정보가 없습니다.");
                    return;
                }
                JSONObject complex = data.getJSONObject(0);
                activity.aptName = complex.getString("RefContractName");
                activity.aptComplex = new ContractInfo(complex.getInt("RefContractInfoIdx"), "", activity.aptName);
                activity.binding.tvAptComplexName.setText(activity.aptName);
            } else if (errorCode == 1) {
                TempUserRegistActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showErrorDialog("TempUserRegistActivity", activity, json.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CHECK_LOCATION_TEMP_USER);
            return;
        }
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
