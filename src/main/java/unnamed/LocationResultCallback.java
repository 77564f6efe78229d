/*
 * Fills the registration screen's complex from the first entry of the reply's "Data" array. If the
 * array is empty, a toast is shown and the earlier choice is kept. ScreenReplyCallback calls
 * onData and logout.
 */
package unnamed;

import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the location check of the registration screen: the complex found at the user's
 * position becomes the chosen complex.
 */
public final class LocationResultCallback extends ScreenReplyCallback<TempUserRegistActivity> {

    public LocationResultCallback(TempUserRegistActivity activity) {
        super(activity, ServerParams.APP_CHECK_LOCATION_TEMP_USER);
    }

    @Override
    protected void onData(JSONObject json) throws JSONException {
        // Only entry 0 is read, and any further entries are ignored.
        JSONArray data = json.getJSONArray("Data");
        if (data.length() == 0) {
            TextCheckUtils.showToastShort(activity, activity, "단지 정보가 없습니다.");
            return;
        }
        JSONObject complex = data.getJSONObject(0);
        activity.aptName = complex.getString("RefContractName");
        // The same name is kept both in aptName and inside the ContractInfo, and is shown in the
        // name field below.
        activity.aptComplex = new ContractInfo(complex.getInt("RefContractInfoIdx"), "", activity.aptName);
        activity.binding.tvAptComplexName.setText(activity.aptName);
    }

    @Override
    protected void logout() {
        // Forwards to the registration screen's forced logout.
        TempUserRegistActivity.forceLogout(activity);
    }
}
